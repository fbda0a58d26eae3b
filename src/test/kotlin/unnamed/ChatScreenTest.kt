package unnamed

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.ui.chat.JivoChatFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The support chat screen: the SDK's chat in the app's screen, its list and its input. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun rowTexts(chat: JivoChatFragment): List<String> {
        val list = chat.binding.list
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            (row.findViewById<TextView>(R.id.welcome) ?: row.findViewById<TextView>(R.id.text)!!).text.toString()
        }
    }

    @Test
    fun theChatShowsTheWelcomeAndSendsWhatTheUserTypes() {
        JivoSdk.init(ApplicationProvider.getApplicationContext(), "widget-1")
        JivoSdk.storage.pendingMessage = ""
        JivoSdk.setConfig(JivoConfig.Builder().build())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val screen = ChatFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val chat = screen.childFragmentManager.findFragmentById(R.id.chat_container) as JivoChatFragment
        idleUntil { chat.chatAdapter.itemCount == 1 }
        assertEquals(listOf(activity.getString(R.string.welcome_message_placeholder)), rowTexts(chat))

        // Blank text is not sent.
        chat.binding.inputText.setText("   ")
        chat.binding.sendButton.performClick()
        assertEquals("   ", chat.binding.inputText.text.toString())

        chat.binding.inputText.setText(" How do I withdraw? ")
        chat.binding.sendButton.performClick()
        assertEquals("", chat.binding.inputText.text.toString())
        idleUntil { chat.chatAdapter.itemCount == 2 }
        assertEquals(listOf(activity.getString(R.string.welcome_message_placeholder), "How do I withdraw?"), rowTexts(chat))
        val status = chat.binding.list.getChildAt(1).findViewById<TextView>(R.id.status)!!
        assertEquals(activity.getString(R.string.message_status_sending), status.text.toString())

        // The message on its way is saved in the SDK's preferences, to be sent after a restart.
        idleUntil { JivoSdk.storage.pendingMessage.isNotEmpty() }
        val saved = ChatStores.moshi.adapter(ClientMessage::class.java).fromJson(JivoSdk.storage.pendingMessage)!!
        assertEquals("How do I withdraw?", saved.data)
        assertEquals("text/plain", saved.type)
        assertEquals(MessageStatus.Sending, saved.status)
    }

    @Test
    fun theWelcomeRowShowsTheAppsWelcomeText() {
        JivoSdk.setConfig(JivoConfig.Builder().setWelcomeMessage(R.string.chat_send).build())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.Theme_App)
        val row = android.view.LayoutInflater.from(activity).inflate(R.layout.dg_item_welcome_message, null)
        WelcomeViewHolder(row)
        assertEquals(activity.getString(R.string.chat_send), (row as TextView).text.toString())
    }

    @Test
    fun aRowOfAnUnknownKindGetsTheEmptyFallbackRow() {
        val registry = ViewHolderFactoryRegistry<EventListItem>()
        registry.addDelegate(ClientTextDelegate())
        assertEquals(ClientTextDelegate.VIEW_TYPE, registry.factoryFor(ClientTextDelegate.VIEW_TYPE).viewType)
        val fallback = registry.factoryFor(99)
        assertEquals(0, fallback.viewType)
        assertEquals(R.layout.dg_item_fallback, fallback.layoutResId)
    }
}
