package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.chat.StubChatServer

/**
 * The support chat from the launcher, signed in, against the chat stand-in (stubs/stub/chat,
 * reached through the chat.url setting): opened from an issue category, it connects, the agent
 * answers, each side reads the other's messages.
 */
class SupportChatJobTest : LauncherTest() {
    private val chat = StubChatServer().start()

    @After
    fun stopChat() {
        chat.stop()
        System.clearProperty("chat.url")
    }

    /** Launched and signed in, the chat stand-in behind the chat.url setting, on the support tab. */
    private fun supportTab(email: String): LauncherRun {
        System.setProperty("chat.url", chat.baseUrl)
        val run = launch()
        run.settleLaunched("chat-launch")
        run.signIn(email)
        // The user's record loads, as the login flow loads it once signed in.
        runBlocking { (run.core.getUserUseCaseProvider.get() as GetUserUseCaseBase).loadUserWithToken() }
        run.scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = BottomTab.Support.id }
        run.settleOn("chat-support", "Deposits and withdrawals")
        return run
    }

    private fun LauncherRun.tapRow(text: String) {
        var view: View? = find<View> { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue("No row \"$text\": ${texts()}", view != null)
        scenario.onActivity { view!!.performClick() }
    }

    private fun connected() = (JivoSdk.serviceComponent().stateHolderProvider.get() as ConnectionStateStore).current == ConnectionState.Connected

    @Test
    fun aCategoryOpensTheChatWhereTheAgentAnswers() {
        val run = supportTab("anna.user@user.test")
        run.tapRow("Deposits and withdrawals")
        run.settle("chat-open") { connected() && it.findViewById<EditText>(R.id.inputText)?.text.toString() == "Deposits and withdrawals" }
        run.scenario.onActivity { it.findViewById<View>(R.id.sendButton)!!.performClick() }
        val reply = "Thank you, anna.user@user.test! You wrote \"Deposits and withdrawals\". Anna is looking into it."
        val shown = run.settleOn("chat-answer", reply)
        // The agent read the user's message; the user, with the chat shown, read the agent's reply.
        assertTrue(shown.toString(), shown.containsAll(listOf("Deposits and withdrawals", "Read", "Anna")))
        val client = chat.state.clients().single()
        run.settle("chat-read") { client.clientReadId == client.messages.last().id && client.contacts != null }
        // The user token (the JWT the app signs) named the user to the server.
        assertEquals("anna.user@user.test", client.userName)
        assertTrue(client.contacts.toString(), client.contacts!!.contains("anna.user@user.test"))
    }
}
