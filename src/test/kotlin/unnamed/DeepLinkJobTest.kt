package unnamed

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import org.junit.Test

/**
 * Deep links, from outside: a signed-in user taps a link to the app (an intent with the link's
 * type and action in its query); the app launches and, once its first screen is up, opens the
 * screen the link's handler names, the deposit page. A notification's link (the intent's
 * `deeplink_data` extra) opens the account activation the same way.
 * A link to the asset selection opens the robot tab and the trading assets over its asset part.
 */
class DeepLinkJobTest : LauncherTest() {
    private fun LauncherRun.openWith(intent: Intent): LauncherRun {
        scenario.close()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return LauncherRun(app, backend, ActivityScenario.launch(launcher.setData(intent.data).putExtras(intent)))
    }

    @Test
    fun aLinkOpensTheScreenItsHandlerNames() {
        val first = launch()
        first.settleLaunched("link-launch")
        first.signIn("link@user.test")

        val link = first.openWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?type=one_action&action=navigate_to_deposit")))
        link.settle("link-deposit") { a -> a.supportFragmentManager.fragments.any { it is DepositFragmentImpl && it.isVisible } }

        val notification = link.openWith(Intent().putExtra("deeplink_data", """{"type":"one_action","action":"navigate_to_account_activation"}"""))
        notification.settle("link-activation") { a -> a.supportFragmentManager.fragments.any { it is ActivationFragment && it.isVisible } }
        notification.scenario.close()
    }

    @Test
    fun aLinkOpensTheTradingAssetsOverTheRobotTab() {
        System.setProperty("stub.is_show", "false")
        val first = launch()
        first.backend.state.register("assets-link@user.test", "secret1", "usd", "US")
        first.skipTutorial()
        first.settle("assets-link-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = first.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        first.type(R.id.emailEditText, "assets-link@user.test")
        first.type(R.id.passwordEditText, "secret1")
        first.idle(200)
        first.tap(R.id.loginButton)
        first.settle("assets-link-signed-in") { first.appData.userState.value != null }

        val link = first.openWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?type=one_action&action=navigate_to_asset_selection")))
        fun androidx.fragment.app.Fragment.sheets(): List<androidx.fragment.app.Fragment> =
            childFragmentManager.fragments.flatMap { if (this is RobotAssetSelectionPart && it is TradingAssetsBottomSheetFragment) listOf(it) else it.sheets() }
        link.settle("assets-link-sheet") { a -> a.supportFragmentManager.fragments.flatMap { it.sheets() }.any { (it as TradingAssetsBottomSheetFragment).dialog?.isShowing == true } }
        link.scenario.close()
    }
}
