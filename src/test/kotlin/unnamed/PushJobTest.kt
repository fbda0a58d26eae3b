package unnamed

import com.onesignal.OSInAppMessageAction
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Pushes and in-app messages, from OneSignal (its stand-in) to a running app: a push that arrives
 * and one the user opens are reported, the opened one registers the in-app message its data
 * names; that message's button opens the screen its link names (deposit). As the app leaves the
 * screen, the reports reach the analytics backend (the nisy SDK's sender, on the stand-in) in the
 * envelope the SDK makes.
 */
class PushJobTest : LauncherTest() {
    @Test
    fun pushesAreReportedAndAnInAppMessageOpensItsScreen() {
        val run = launch()
        run.settleLaunched("push-launch")
        run.signIn("push@user.test")

        OneSignal.remoteNotificationReceived(OSNotification("n-1", "Markets are open", "Trade now", JSONObject().put("campaign", "open")))
        OneSignal.notificationOpened(OSNotification("n-2", "A deposit bonus", "Open to see it", JSONObject().put("trigger_inapp", "deposit_offer")))
        assertEquals("deposit_offer", OneSignal.triggers["trigger_inapp"])

        OneSignal.inAppMessageClicked(OSInAppMessageAction("deposit", "app://open?type=one_action&action=navigate_to_deposit"))
        run.settle("push-deposit") { a -> a.supportFragmentManager.fragments.any { it is DepositFragmentImpl && it.isVisible } }

        run.scenario.close()
        val events = { synchronized(run.backend.state) { run.backend.state.analyticsEvents.toList() } }
        // The envelope's App Set id is answered on the main looper: it runs while the test waits.
        val until = System.currentTimeMillis() + 60_000
        while (events().none { it.second["event_type"].asString == "open_push" } && System.currentTimeMillis() < until) {
            run.idle(50)
            Thread.sleep(50)
        }
        val byType = events().associate { it.second["event_type"].asString to it }
        println("Analytics: ${byType.keys}")
        val (key, opened) = byType.getValue("open_push")
        assertEquals("placeholder-nisy-key", key)
        assertTrue(opened.toString(), opened["event_properties"].asString.contains("\"notificationId\":\"n-2\""))
        assertEquals("android", opened["platform"].asString)
        // Each event goes in the envelope BuilderInfoImpl makes: its own id, the device's ids, the session.
        assertEquals("5f3c2a9e8b7d6c41", opened["identity"].asJsonObject["android_id"].asString)
        assertEquals("5f3c2a9e8b7d6c41", opened["device"].asJsonObject["id"].asString)
        assertTrue(opened.toString(), opened["tracker_id"].asString.isNotEmpty() && opened["session_id"].asLong > 0)
        assertTrue(opened["event_id"].asString != byType.getValue("send_push").second["event_id"].asString)
        assertTrue(byType.getValue("send_push").second["event_properties"].asString.contains("\"campaign\":\"open\""))
    }
}
