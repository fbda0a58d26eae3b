/*
 * Navigates back to the provider's screen through the router; dismiss listening is inherited.
 */
package unnamed

class ScreenNavigationAction(
    private val router: AppRouter,
    private val screensProvider: ScreensProvider
): RouterDismissListener(router), ScreenNavigation {
    override fun openScreen() {
        router.execute(BackToScreenAction(screensProvider.screen()))
    }
}
