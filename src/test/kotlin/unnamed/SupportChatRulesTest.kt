package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.fensanix.sdk.db.SdkDb
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.support.builders.ContactInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.chat.StubChatServer
import java.time.Duration

/** The rules the support chat rests on: message order and read state, reconnection, the contact form's checks. */
@RunWith(RobolectricTestRunner::class)
class SupportChatRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun clearSetting() {
        System.clearProperty("chat.url")
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun historyKeepsIdOrderAndEachSideReadsTheOther() {
        JivoSdk.init(app, "widget-1")
        val storage = JivoSdk.storage
        val schedulers = SdkSchedulers()
        val profile = ProfileStateStore(schedulers, storage).apply { id = "me" }
        val history = HistoryStore(schedulers, storage, profile)
        val chatState = ChatActivityStore(storage, schedulers)
        val sent = mutableListOf<SocketMessage>()
        val notified = mutableListOf<PushData>()
        val transmitter = object : MessageTransmitter {
            override fun dispatch(message: SocketMessage) { sent += message }
            override fun subscribe(subscriber: com.fensanix.sdk.socket.JivoWebSocketService) = Unit
            override fun unsubscribe(subscriber: com.fensanix.sdk.socket.JivoWebSocketService) = Unit
        }
        val handler = ChatViewModel(
            chatState, profile, history, PaginationStore(schedulers), TypingStore(schedulers), transmitter,
            object : ChatHandler { override fun onPushMessage(data: PushData) { notified += data } }, AgentsStore(schedulers, SdkDb(app)),
        ).apply { this.storage = storage }

        // History arrives newest first, one message twice: it is kept once, oldest first.
        history.applyLastMessageId(3)
        listOf("3" to "agent", "1" to "me", "2" to "agent", "3" to "agent").forEach { (id, from) ->
            handler.onMessage(SocketMessage("text/plain", "m$id", id, from))
        }
        assertEquals(listOf("1", "2", "3"), history.state.messages.map { it.id })
        // Not shown, old messages neither count as read nor notify; the user's own never do.
        assertTrue(sent.isEmpty() && notified.isEmpty())
        assertEquals(0L, history.state.readId)

        // A newer agent message while the chat is not shown notifies, once.
        handler.onMessage(SocketMessage("text/plain", "news", "4", "agent"))
        handler.onMessage(SocketMessage("text/plain", "news", "4", "agent"))
        assertEquals(listOf("news"), notified.map { it.notification.args[1] })

        // Shown, the agent's message is read at once and the server told; the user's own is not acked.
        chatState.setActive(true)
        handler.onMessage(SocketMessage("text/plain", "hello", "5", "agent"))
        handler.onMessage(SocketMessage("text/plain", "mine", "6", "me"))
        assertEquals(5L, history.state.readId)
        assertEquals(listOf(SocketMessage("atom/message.ack", "5", "5")), sent)

        // The agents read the user's messages up to an id (atom/message.ack from the server).
        MessageAckHandler(history).onMessage(SocketMessage("atom/message.ack", "6", "6"))
        MessageAckHandler(history).onMessage(SocketMessage("atom/message.ack", "1", "1"))
        assertEquals(6L, history.state.agentReadId)
    }

    @Test
    fun aDroppedSocketReconnectsAsTheSameClientAfterTheTimersDelay() {
        val server = StubChatServer().start()
        try {
            System.setProperty("chat.url", server.baseUrl)
            JivoSdk.init(app, "widget-1")
            val connection = JivoSdk.serviceComponent().stateHolderProvider.get() as ConnectionStateStore
            val states = mutableListOf<ConnectionState>()
            connection.getState().observeForever(Observer { states += it })
            JivoSdk.startChat()
            idleUntil { connection.current == ConnectionState.Connected }
            idleUntil { JivoSdk.storage.path == "/1:c1" }

            server.dropConnections()
            // Dropped, the state passes Disconnected(0) before the timer's delay is shown.
            idleUntil { connection.current == ConnectionState.Disconnected(1000, 1) }
            idleUntil { connection.current == ConnectionState.Connected }
            // The socket came back on the path the server gave: the same client, no new one.
            assertEquals(listOf("c1"), server.state.clients().map { it.id })
            assertTrue(states.toString(), states.containsAll(listOf(ConnectionState.Connecting, ConnectionState.Connected)))
            // Connected again, a new drop waits a second again.
            server.dropConnections()
            idleUntil { connection.current == ConnectionState.Disconnected(1000, 1) }
        } finally {
            server.stop()
        }

        // The delays double from a second up to half a minute, and start again after a connection.
        val timer = ReconnectTimer()
        assertEquals(listOf(1000L, 2000L, 4000L, 8000L, 16000L, 30000L, 30000L), List(7) { timer.next() })
        timer.reset()
        assertEquals(1000L, timer.next())
    }

    @Test
    fun theContactFormCanBeSentOnlyWithEveryFieldFilled() {
        JivoSdk.init(app, "widget-1")
        val contacts = JivoSdk.serviceComponent().contactsViewProvider.get()
        val form = ContactFormViewModel(JivoSdk.storage, contacts, JivoSdk.serviceComponent().agentStoreProvider.get())
        val valid = mutableListOf<Boolean>()
        form.isFormValid.observeForever { valid += it }
        val phoneValid = mutableListOf<Boolean>()
        form.isPhoneValid.observeForever { phoneValid += it }
        val sent = mutableListOf<Boolean>()
        form.hasSentContactInfo.observeForever { sent += it }
        form.bind(ContactFormEntry(ContactFormState()))

        form.nameInput.value = "Olga"
        form.phoneInput.value = "   "
        form.emailInput.value = "olga@mail.test"
        assertFalse(valid.last())
        // A phone of blanks only is not a phone.
        assertFalse(phoneValid.last())
        form.send()
        assertEquals(null, contacts.observeState().value.contactInfo)

        form.phoneInput.value = "+44 20 7946 0000"
        assertTrue(valid.last())
        form.send()
        assertEquals(ContactInfo("Olga", "olga@mail.test", "+44 20 7946 0000"), contacts.observeState().value.contactInfo)

        // An entry whose contacts were sent says so.
        form.bind(ContactFormEntry(ContactFormState(hasSentContactInfo = true)))
        assertTrue(sent.last())
        contacts.showContactForm(ContactForm("Olga", "+44 20 7946 0000", "olga@mail.test"))
        assertEquals("Olga", contacts.observeState().value.form?.name)
    }
}
