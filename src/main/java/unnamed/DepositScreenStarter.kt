package unnamed

/**
 * Opens the deposit screen over the current one; [start]'s category names the place the deposit
 * was asked for (the account screen, the robot's options).
 */
class DepositScreenStarter(
    private val router: Router,
    private val screensProvider: ScreensProvider,
) {
    suspend fun start(category: AnalyticsCategory) {
        router.navigateTo(screensProvider.deposit(), false)
    }
}
