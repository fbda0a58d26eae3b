/*
 * Forwards confirm and dismiss callbacks to the router's proceed and close.
 */
package unnamed

class RouterDelegate(
    val router: AppRouter,
) : ItemCallbacks {

    override fun onConfirm() {
        router.proceed()
    }

    override fun onDismiss() {
        router.close()
    }
}
