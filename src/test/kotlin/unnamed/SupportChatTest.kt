package unnamed

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support chat's SDK state as the app's support code sets it, and the knowledge base's views. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun userTokenAndSocketPathAreKeptInTheSdkPreferences() {
        JivoSdk.init(app, "widget-1")
        assertTrue(JivoSdk.isSdkInitialized())
        assertSame(Jivo, JivoSdk.instance)

        JivoSdk.setUserToken("signed-token")
        SocketMessageHandler3(JivoSdk.storage).onMessage(SocketMessage("atom/me.url.path", "/me/path"))
        // A message without data leaves the saved path as it was.
        SocketMessageHandler(JivoSdk.storage).onMessage(SocketMessage("atom/me.url.path"))

        val reread = ChatSettings(app)
        assertEquals("signed-token", reread.token)
        assertEquals("/me/path", reread.path)
    }

    @Test
    fun configKeepsTheAppsMessagesAndNotificationIntent() {
        JivoSdk.setConfig(JivoConfig.Builder().setWelcomeMessage(7).setOfflineMessage(8).setEnabled(false).build())
        assertEquals(7, ChatSdk.config.welcomeMessageRes)
        assertEquals(8, ChatSdk.config.businessHoursMessage)
        assertEquals(false, ChatSdk.config.isEnabled)
        assertEquals(null, ChatSdk.config.pendingIntentFactory)
    }

    @Test
    fun knowledgeBaseViewBuildsItsToolbarWebViewAndLoadingHolder() {
        val fragment = KnowledgeBaseWebViewFragment()
        val context = ContextThemeWrapper(app, R.style.Theme_App)
        val root = fragment.onCreateView(LayoutInflater.from(context), null)

        assertSame(root, fragment.toolbar.parent)
        assertNotNull(fragment.webView)
        assertSame(fragment.webView.parent, fragment.loadingViewHolder.parent)
        fragment.onDestroyView()
    }
}
