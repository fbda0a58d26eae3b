package unnamed

/** Opens the withdrawal screen over the current one. */
class WithdrawScreenStarter(
    private val router: Router,
    private val screensProvider: ScreensProvider,
) {
    suspend fun start() {
        router.navigateTo(screensProvider.withdraw(), false)
    }
}
