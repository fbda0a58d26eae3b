package unnamed

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The robot's parameters from a link: a signed-in user on the robot tab, trading on the real
 * account, taps a set_robot_params link with an asset and an indicator with its params. The app
 * opens the robot tab and the set-robot-params dialog with the asset and the indicator; its button
 * moves the robot to the demo account (the user is not activated), stores the indicator, its params
 * and the asset, and runs the robot on them.
 */
class RobotLinkJobTest : LauncherTest() {
    /** Signs in, opens the robot tab on the real account and taps the link: the run with its dialog shown. */
    private fun openLinkDialog(): Pair<LauncherRun, SetRobotParamsDialog1> {
        System.setProperty("stub.is_show", "false")
        val first = launch()
        first.backend.state.register("robot-link@user.test", "secret1", "usd", "US")
        first.skipTutorial()
        first.settle("robot-link-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = first.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        first.type(R.id.emailEditText, "robot-link@user.test")
        first.type(R.id.passwordEditText, "secret1")
        first.idle(200)
        first.tap(R.id.loginButton)
        first.settle("robot-link-signed-in") { first.appData.userState.value != null && first.texts().contains("Robot") }
        first.tap(R.id.main_robot_fragment)
        first.settleOn("robot-link-robot-tab", "Start trading")
        val core = first.core
        offMain {
            core.indicatorProviderProvider.get().fullList.first { it.isNotEmpty() }
            core.accountModeSelectionUseCaseProvider.get().updateAccountMode { AccountMode.REAL }
        }

        first.scenario.close()
        val data = """{"asset":"bitcoin","indicator":{"key":"cci","params":{"period":20}}}"""
        val intent = first.app.packageManager.getLaunchIntentForPackage(first.app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(Uri.parse("https://app.example/open?type=one_action&action=set_robot_params&additional_data=" + Uri.encode(data)))
        val link = LauncherRun(first.app, first.backend, ActivityScenario.launch(intent))
        var dialog: SetRobotParamsDialog1? = null
        link.settle("robot-link-dialog") { a ->
            dialog = a.supportFragmentManager.findFragmentByTag("DIALOG_SET_ROBOT_PARAMS") as? SetRobotParamsDialog1
            dialog?.dialog?.isShowing == true && dialog!!.binding.subtitle.text.toString() == "CCI  BTCUSD" && dialog!!.binding.activeBtn.isEnabled &&
                a.supportFragmentManager.fragments.any { it is RobotCommonFragment && it.isVisible }
        }
        assertEquals(listOf("Bitcoin", "Manage settings"), dialog!!.binding.run { listOf(title, activeBtn) }.map { it.text.toString() })
        return link to dialog!!
    }

    @Test
    fun aLinkSetsTheRobotsAssetIndicatorAndAccount() {
        val (link, dialog) = openLinkDialog()
        val core = link.core
        link.scenario.onActivity { dialog.binding.activeBtn.performClick() }
        val trader = core.traderProvider.get()
        link.settle("robot-link-applied") { trader.isTrading.value && trader.indicatorName.value == "cci" }
        assertEquals("BTCUSD", core.tradingAssetsProviderProvider.get().manualAssetFlow.value?.api?.code)
        assertEquals(AccountMode.DEMO, core.accountModeSelectionUseCaseProvider.get().observeAccountMode().value)
        val cci = core.indicatorParamsSetProvider.get().first { it.indicatorType == IndicatorType.CCI }
        assertEquals(CciIndicatorParamsProvider.CciParams(20), offMain { cci.paramsFlow.first() })
        link.scenario.close()
    }

    /** Closing the dialog with back starts nothing, not even once the user is activated later. */
    @Test
    fun aLinkDialogClosedWithBackLeavesTheRobotOff() {
        val (link, dialog) = openLinkDialog()
        link.scenario.onActivity { dialog.dialog!!.cancel() }
        link.settle("robot-link-closed") { a -> a.supportFragmentManager.findFragmentByTag("DIALOG_SET_ROBOT_PARAMS") == null }
        link.appData.isUserEnabled.value = true
        val trader = link.core.traderProvider.get()
        repeat(30) { if (!trader.isTrading.value) { link.idle(100); Thread.sleep(100) } }
        assertEquals(false, trader.isTrading.value)
        link.scenario.close()
    }
}
