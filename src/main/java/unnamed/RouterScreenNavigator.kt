package unnamed

class RouterScreenNavigator(
    val router: Router,
    val screensProvider: ScreensProvider
) : ScreenNavigator {
    /**
     * Opens the screen the provider names as the start screen.
     */
    override fun openStartScreen() {
        router.navigate(screensProvider.getStartScreen(), false)
    }

    override fun close() {
        router.exit()
    }
}
