/*
 * Resets navigation to the start screen: the chain is finished first, then its screen replaced.
 */
package unnamed

internal class ScreenNavigator(
    private val screensProviderApi: ScreensProvider,
    private val router: Router
) : NavigatorApi {
    override fun navigateToStart() {
        router.finishChain()
        router.replaceScreen(
            screensProviderApi.startScreen()
        )
    }
}
