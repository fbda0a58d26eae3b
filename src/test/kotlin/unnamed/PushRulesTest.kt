package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import com.base.feature.app.services.OneSignalNotificationOpenedHandler
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** An opened push: reported to nisy alone with its payload; only a text trigger_inapp registers its in-app message. */
@RunWith(RobolectricTestRunner::class)
class PushRulesTest {
    @Test
    fun anOpenedPushIsReportedToNisyAndOnlyATextTriggerIsRegistered() {
        val reports = mutableListOf<List<Any?>>()
        val reporter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReporterApi::class.java)) { _, method, args ->
            if (method.name == "sendWithBoolean") reports += args.toList()
            null
        } as ReporterApi
        val handler = OneSignalNotificationOpenedHandler(reporter)
        com.onesignal.OneSignal.triggers.clear()

        handler.notificationOpened(OSNotificationOpenedResult(OSNotification("n-1", "t", "b", JSONObject().put("trigger_inapp", 7))))
        handler.notificationOpened(OSNotificationOpenedResult(OSNotification("n-2", "t", "b", null)))
        assertFalse(com.onesignal.OneSignal.triggers.containsKey("trigger_inapp"))
        handler.notificationOpened(OSNotificationOpenedResult(OSNotification("n-3", "t", "b", JSONObject().put("trigger_inapp", "bonus"))))
        assertEquals("bonus", com.onesignal.OneSignal.triggers["trigger_inapp"])

        assertEquals(3, reports.size)
        assertEquals(listOf(AnalyticsEvent.OPEN_PUSH, listOf(ReportDestination.NISY)), listOf(reports[2][0], reports[2][2]))
        assertEquals("n-3", (reports[2][1] as com.google.gson.JsonObject)["notificationId"].asString)
    }
}
