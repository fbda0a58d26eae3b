/*
 * Implements Navigator by turning each open call into router.navigateTo with a screen from one of
 * two providers, and every such call passes false as the second argument. startBetOnOptions
 * instead suspends while the deposit starter runs. Only the activation path reports an analytics
 * event, and it sends that event before navigating.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

class AppNavigator(
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val reporter: ReporterApi,
    private val depositScreenStarter: DepositScreenStarter,
    private val dialogScreensProvider: DialogScreensProvider,
) : Navigator {

    override fun openActivationAccount() {
        // The event is batched with a fixed parameter, so every activation open reports the same
        // value.
        reporter.sendBatch(RegistrationEventType.ACTIVATION_ACCOUNT_SHOW, EventParam("Current investment"))
        router.navigateTo(screensProvider.activation(), false)
    }

    override fun openDialogScreen() {
        router.navigateTo(dialogScreensProvider.dialogScreen(), false)
    }

    override fun openMainScreen() {
        router.navigateTo(screensProvider.platform(), false)
    }

    override fun openSettingsScreen() {
        router.navigateTo(screensProvider.settings(), false)
    }

    override fun openProfileScreen() {
        router.navigateTo(screensProvider.profile(), false)
    }

    override suspend fun startBetOnOptions() {
        depositScreenStarter.start(AnalyticsCategory.BET_ON_OPTIONS_APP)
    }

    override fun openDialogInfo() {
        router.navigateTo(dialogScreensProvider.dialogInfoScreen(), false)
    }
}
