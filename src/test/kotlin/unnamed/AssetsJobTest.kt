package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlinx.coroutines.flow.first

/** The robot tab's asset part and the trading assets sheet it opens, from the launcher against the stand-in. */
class AssetsJobTest : LauncherTest() {

    private lateinit var run: LauncherRun

    private fun part(): RobotAssetSelectionPart? {
        var part: RobotAssetSelectionPart? = null
        run.scenario.onActivity { a ->
            part = a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<RobotAssetSelectionPart>().firstOrNull { it.view?.isShown == true }
        }
        return part
    }

    private fun shown(part: RobotAssetSelectionPart?) =
        part?.view?.let { listOf(R.id.asset_name, R.id.asset_percents).map { id -> it.findViewById<android.widget.TextView>(id)?.text.toString() } }

    private fun sheet(): TradingAssetsBottomSheetFragment? {
        var sheet: TradingAssetsBottomSheetFragment? = null
        run.scenario.onActivity { a ->
            sheet = a.supportFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
                .filterIsInstance<TradingAssetsBottomSheetFragment>().firstOrNull()
        }
        return sheet
    }

    /**
     * Signed in, the robot tab's asset part shows the robot's asset (EUR/USD and its 86% on weekdays:
     * the stand-in locks forex and gold at weekends); a tap opens the trading assets; Gold is chosen,
     * the sheet closes and the part and the robot trade Gold.
     */
    @Test
    fun assetIsChosenFromTheAssetPart() {
        System.setProperty("stub.is_show", "false")
        run = launch()
        run.backend.state.register("asset@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("asset-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "asset@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("asset-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        run.settle("asset-part") { shown(part())?.first().orEmpty().isNotEmpty() }

        run.scenario.onActivity { part()!!.requireView().performClick() }
        var rows = emptyList<String>()
        run.settle("asset-sheet") {
            rows = sheet()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.asset_name)?.text.toString() }
            }.orEmpty()
            rows.contains("Gold")
        }
        assertEquals(listOf("AUD/CAD", "EUR/USD", "GBP/USD", "Gold", "USD/JPY"), rows)
        run.scenario.onActivity {
            val list = sheet()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.asset_name)?.text.toString() == "Gold" }.performClick()
        }
        run.settle("asset-chosen") { shown(part())?.first() == "Gold" && sheet()?.isAdded != true }
        val current = offMain { run.core.tradingAssetsProviderProvider.get().currentAssetFlow.first { it != null } }
        assertEquals("XAUUSD", current!!.api.code)
    }
}
