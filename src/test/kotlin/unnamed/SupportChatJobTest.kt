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
    private fun supportTab(email: String, loadUser: Boolean = true): LauncherRun {
        System.setProperty("chat.url", chat.baseUrl)
        val run = launch()
        run.settleLaunched("chat-launch")
        run.signIn(email)
        // The user's record loads, as the login flow loads it once signed in.
        if (loadUser) runBlocking { (run.core.getUserUseCaseProvider.get() as GetUserUseCaseBase).loadUserWithToken() }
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
        // The device's push service has given its token.
        JivoSdk.setPushToken("push-token-1")
        run.tapRow("Deposits and withdrawals")
        run.settle("chat-open") { connected() && it.findViewById<EditText>(R.id.inputText)?.text.toString() == "Deposits and withdrawals" }
        run.scenario.onActivity { it.findViewById<View>(R.id.sendButton)!!.performClick() }
        val reply = "Thank you, anna.user! You wrote \"Deposits and withdrawals\". Anna is looking into it."
        val shown = run.settleOn("chat-answer", reply)
        // The agent read the user's message; the user, with the chat shown, read the agent's reply.
        assertTrue(shown.toString(), shown.containsAll(listOf("Deposits and withdrawals", "Read", "Anna")))
        // The client the message went to (a socket reconnected under load may have joined as another).
        val client = chat.state.clients().first { it.messages.isNotEmpty() }
        run.settle("chat-read") { client.clientReadId == client.messages.last().id && client.contacts != null && client.pushToken != null }
        assertEquals("push-token-1", client.pushToken)
        // The user token (the JWT the app signs) named the user to the server.
        assertEquals("anna.user", client.userName)
        assertTrue(client.contacts.toString(), client.contacts!!.contains("anna.user@user.test"))
    }

    /** The chat, opened from the support tab's first issue category, connected. */
    private fun openChat(run: LauncherRun) {
        run.tapRow("Account and activation")
        run.settle("chat-opened") { connected() }
    }

    private fun chatScreen(run: LauncherRun): JivoChatFragmentRef {
        var found: com.fensanix.sdk.ui.chat.JivoChatFragment? = null
        run.scenario.onActivity { activity ->
            found = activity.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<com.fensanix.sdk.ui.chat.JivoChatFragment>().single()
        }
        return JivoChatFragmentRef(found!!)
    }

    class JivoChatFragmentRef(val fragment: com.fensanix.sdk.ui.chat.JivoChatFragment)

    @Test
    fun aFileTheUserPicksIsUploadedAndSent() {
        val run = supportTab("files@user.test")
        openChat(run)
        val file = java.io.File.createTempFile("receipt", ".pdf").apply { writeText("%PDF receipt of deposit 42") }
        // The system file picker hands the chat the file the user chose.
        run.scenario.onActivity { chatScreen(run).fragment.onFilePicked(android.net.Uri.fromFile(file)) }
        run.settleOn("chat-file", "Thank you, Anna has your file.")
        val stored = chat.state.files.values.single()
        assertEquals(file.name, stored.name)
        assertEquals("%PDF receipt of deposit 42", String(stored.bytes))
        val sent = chat.state.clients().first { it.messages.isNotEmpty() }.messages.first()
        assertTrue(sent.data, sent.data.endsWith("/" + file.name))
    }

    @Test
    fun withNoAgentOnlineTheChatOffersTheContactFormAndTheMessageWaits() {
        chat.setAgentOnline(false)
        // The user's record has not loaded: the chat knows no contacts of the user yet.
        val run = supportTab("offline@user.test", loadUser = false)
        openChat(run)
        run.settleOn("chat-offline", "Leave your contacts")
        run.type(R.id.inputText, "Where is my withdrawal?")
        run.scenario.onActivity { it.findViewById<View>(R.id.sendButton)!!.performClick() }
        val waiting = run.settleOn("chat-pending", "Where is my withdrawal?")
        assertTrue(waiting.toString(), waiting.contains("Sending…"))
        val send = run.find<View> { it.id == R.id.send }!!
        assertTrue(!send.isEnabled)
        run.type(R.id.name, "Olga")
        run.type(R.id.phone, "+44 20 7946 0000")
        run.type(R.id.email, "olga@mail.test")
        run.settle("chat-form-filled") { send.isEnabled }
        run.scenario.onActivity { send.performClick() }
        run.settleOn("chat-form-sent", "Thank you!")
        // The client that got the contacts (a socket reconnected under load may have joined as another).
        val client = chat.state.clients().first { it.contacts != null }
        assertTrue(client.contacts.toString(), client.contacts!!.contains("olga@mail.test") && client.contacts!!.contains("Olga"))
        assertTrue(client.messages.isEmpty())
        // An agent comes online: the waiting message goes, and is answered.
        chat.setAgentOnline(true)
        run.settleOn("chat-online", "Thank you! You wrote \"Where is my withdrawal?\". Anna is looking into it.")
    }

    @Test
    fun aChatNotificationOpensTheChat() {
        val run = supportTab("notified@user.test")
        openChat(run)
        run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The chat has the server's history mark (sent once the stand-in holds the client), so the agent's next message is news.
        run.settle("chat-left") { a -> JivoSdk.storage.isSynced() && a.supportFragmentManager.fragments.none { it is ChatFragment && it.isResumed } }
        chat.agentSays("Your withdrawal has been sent.")
        val manager = run.app.getSystemService(android.app.NotificationManager::class.java)
        var notification: android.app.Notification? = null
        run.settle("chat-notified") { notification = org.robolectric.Shadows.shadowOf(manager).allNotifications.lastOrNull(); notification != null }
        assertEquals("Support agent: Your withdrawal has been sent.", notification!!.extras.getString(android.app.Notification.EXTRA_TEXT))
        // A tap on it starts the app's main screen with the chat's deep link, which opens the chat.
        val intent = org.robolectric.Shadows.shadowOf(notification!!.contentIntent).savedIntent
        val opened = androidx.test.core.app.ActivityScenario.launch<MainActivity>(intent)
        try {
            var shown = false
            // Bounded on the app's clock, which the idling advances, not the machine's: the launch's
            // steps give up after 20 s of it (then the link is handed on), however slow the machine is.
            val until = android.os.SystemClock.uptimeMillis() + 60_000
            while (!shown && android.os.SystemClock.uptimeMillis() < until) {
                run.idle(50)
                Thread.sleep(20)
                opened.onActivity { a -> shown = a.supportFragmentManager.fragments.any { it is ChatFragment } && a.window.decorView.findViewById<View>(R.id.list) != null }
            }
            var screens = emptyList<String>()
            opened.onActivity { a -> screens = a.supportFragmentManager.fragments.map { it.javaClass.simpleName } }
            assertTrue("The chat did not open: $screens", shown)
        } finally {
            opened.close()
        }
    }
}
