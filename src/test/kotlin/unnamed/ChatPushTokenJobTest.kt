package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.base.feature.app.services.SupportChatFirebaseMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stub.chat.StubChatServer

/**
 * The chat's push token, from the outside event that starts it: Firebase Cloud Messaging hands
 * the device a new token through the manifest's messaging service; the app keeps it, and the
 * support chat, opened from the launcher, registers it at the chat server and shows it to the
 * agents among the session's values.
 */
class ChatPushTokenJobTest : LauncherTest() {
    private val chat = StubChatServer().start()

    @After
    fun stopChat() {
        chat.stop()
        System.clearProperty("chat.url")
    }

    @Test
    fun aNewFcmTokenIsKeptAndReachesTheChatServer() {
        System.setProperty("chat.url", chat.baseUrl)
        val run = launch()
        run.settleLaunched("push-token-launch")
        run.signIn("token.user@user.test")

        // FCM delivers its events to the service the manifest names for them.
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(run.app.packageName)
        val name = run.app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        assertEquals(SupportChatFirebaseMessagingService::class.java.name, name)
        val service = Robolectric.buildService(SupportChatFirebaseMessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        assertEquals("fcm-token-1", run.appData.fcmToken.value)

        run.scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = BottomTab.Support.id }
        run.settleOn("push-token-support", "Deposits and withdrawals")
        var row: View? = run.find<View> { it is TextView && it.text.toString() == "Deposits and withdrawals" }
        while (row != null && !row.isClickable) row = row.parent as? View
        run.scenario.onActivity { row!!.performClick() }
        run.settle("push-token-chat") {
            chat.state.clients().any { it.pushToken == "fcm-token-1" && it.customData?.contains("fcm-token-1") == true }
        }
        val client = chat.state.clients().first { it.pushToken == "fcm-token-1" }
        assertTrue(client.customData, client.customData!!.contains("FCM_KEY"))
    }
}
