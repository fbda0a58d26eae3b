/*
 * Forwards navigation requests to the router: it opens the provider's start screen and exits.
 */
package unnamed

class RouterScreenNavigator(
    val router: Router,
    val screensProvider: ScreensProvider
) : ScreenNavigatorApi {
    override fun openStartScreen() {
        router.navigateTo(screensProvider.startScreen(), false)
    }

    override fun close() {
        router.exit()
    }
}
