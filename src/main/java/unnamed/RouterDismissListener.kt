package unnamed

/**
 * Back and dismiss both close the screen on top (router.exit()), so subclasses get both.
 */
abstract class RouterDismissListener(private val router: Router): DismissCallback {
    override fun onBack() {
        this.router.exit()
    }

    override fun onDismiss() {
        this.router.exit()
    }
}
