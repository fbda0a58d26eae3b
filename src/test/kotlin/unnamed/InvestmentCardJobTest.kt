package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.backend.BackendState

/** The robot's current investment card on the robot tab, from the launcher against the stand-in. */
class InvestmentCardJobTest : LauncherTest() {

    private lateinit var run: LauncherRun

    private fun card(): RobotInvestmentPart? {
        var part: RobotInvestmentPart? = null
        run.scenario.onActivity { a ->
            part = a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<RobotInvestmentPart>().firstOrNull { it.view?.isShown == true }
        }
        return part
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun balance() = card()?.binding?.investmentBalance?.text?.toString()?.trim('\u202a')

    /**
     * Signed in, the robot tab shows the card: the demo account and its balance; its indicators
     * summary opens the unlock sheet; a run's deal takes its amount from the balance, and the card
     * shows the new one and its chart; Show chart opens the platform.
     */
    @Test
    fun cardShowsTheAccountAndFollowsTheRun() {
        System.setProperty("stub.is_show", "false")
        // Deals at once: Bollinger bands answer from the candle history (RSI, the default, waits for its signal).
        System.setProperty("stub.defaultIndicator", "bb")
        run = launch()
        run.backend.state.register("card@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("card-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "card@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("card-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        run.settle("card-robot-tab") { balance() == "10,000.00" }
        val shown = run.texts()
        assertTrue(shown.toString(), shown.contains(run.app.getString(R.string.account_type_practice)))

        // The indicators summary's button, by its word: the unlock-indicators sheet.
        run.scenario.onActivity {
            val button = card()!!.binding.robotCurrentInvestmentIndicatorsSummary.indicatorsSummaryActivateButton as android.widget.TextView
            assertEquals("Unlock", button.text.toString())
            button.performClick()
        }
        var sheet: UnlockIndicatorsViewHolder? = null
        run.settle("card-summary") { a ->
            sheet = a.supportFragmentManager.findFragmentByTag("unlock_indicators") as? UnlockIndicatorsViewHolder
            sheet?.dialog?.isShowing == true && texts(sheet!!.dialog!!.window!!.decorView).contains("Unlock the indicators summary")
        }
        run.scenario.onActivity { sheet!!.dismiss() }
        run.settle("card-summary-closed") { sheet?.dialog?.isShowing != true }

        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("card-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        run.scenario.onActivity { confirm!!.performClick() }
        val user = run.backend.state.userByEmail("card@user.test")!!
        run.settle("card-deal-open") { run.backend.state.openDealsOf(user.id).isNotEmpty() && balance() != "10,000.00" }
        val deal = run.backend.state.openDealsOf(user.id).single()
        // The card made its chart while the robot searched for a signal; investing, the chart shows.
        run.settle("card-chart") { card()?.chartView?.isShown == true }
        assertEquals(MoneyValuesFormatter.formatTradingAmount(BackendState.DEMO_BALANCE - deal.amount).trim('\u202a'), balance())
        // Show chart: the platform's trading screen.
        run.scenario.onActivity { card()!!.binding.showOnChart.performClick() }
        run.settle("card-show-chart") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment && it.isResumed } }
    }
}
