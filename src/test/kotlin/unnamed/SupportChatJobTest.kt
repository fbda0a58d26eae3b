package unnamed

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.chat.StubChatServer

/**
 * The support chat from the launcher, signed in, against the chat stand-in (stubs/stub/chat,
 * reached through the chat.url setting).
 */
class SupportChatJobTest : LauncherTest() {
    private val chat = StubChatServer().start()

    @After
    fun stopChat() {
        chat.stop()
        System.clearProperty("chat.url")
    }

    private fun LauncherRun.tapRow(text: String) {
        var view: View? = find<View> { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue("No row \"$text\": ${texts()}", view != null)
        scenario.onActivity { view!!.performClick() }
    }

    @Test
    fun aCategoryOpensTheChatWhereTheAgentAnswers() {
        System.setProperty("chat.url", chat.baseUrl)
        val run = launch()
        run.settleLaunched("chat-launch")
        run.signIn("chat@user.test")
        run.scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = BottomTab.Support.id }
        run.settleOn("chat-support", "Deposits and withdrawals")
        run.tapRow("Deposits and withdrawals")
        run.settle("chat-open") { JivoSdk.serviceComponent().stateHolderProvider.get().let { (it as ConnectionStateStore).current == ConnectionState.Connected } }
        run.scenario.onActivity { it.findViewById<View>(R.id.sendButton)!!.performClick() }
        val shown = run.settleOn("chat-answer", "Thank you! You wrote \"Deposits and withdrawals\". Anna is looking into it.")
        println(shown)
    }
}
