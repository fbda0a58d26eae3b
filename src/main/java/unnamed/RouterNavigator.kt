/*
 * Implements back navigation by passing each navigateBack call to router.exit().
 */
package unnamed

class RouterNavigator(val router: Router) : BackNavigatorApi {
    override fun navigateBack() {
        router.exit()
    }
}
