package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.base.feature.app.services.OneSignalNotificationWillShowInForegroundHandler
import com.fensanix.sdk.Jivo
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The outside SDKs as App.onCreate starts them, with the keys the manifest holds. */
@RunWith(RobolectricTestRunner::class)
class SdkEntryPointsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun manifestKeysReachTheChatAndPushSdks() {
        val widgetId = ManifestMetaData.getString(app, "com.fensanix.sdk.aplKey")
        Jivo.init(app, widgetId)
        val oneSignalAppId = ManifestMetaData.getString(app, "com.oneSignal.app.id")
        OneSignal.initWithContext(app)
        OneSignal.setAppId(oneSignalAppId)

        assertEquals("placeholder-jivo-widget", Jivo.widgetId)
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId)
        assertEquals("null", ManifestMetaData.getString(app, "no.such.key"))
    }

    @Test
    fun openedPushGoesToTheHandlerAndItsTriggerIsKept() {
        var opened: OSNotification? = null
        OneSignal.setNotificationOpenedHandler { opened = it?.notification }
        OneSignal.setNotificationWillShowInForegroundHandler(OneSignalNotificationWillShowInForegroundHandler())
        val push = OSNotification("n1", "Title", "Body", JSONObject().put("trigger_inapp", "promo"))

        OneSignal.notificationReceived(push)
        OneSignal.notificationOpened(push)
        OneSignal.addTriggers(mapOf("trigger_inapp" to "promo"))

        assertSame(push, opened)
        assertEquals("promo", OneSignal.triggers["trigger_inapp"])
    }

    @Test
    fun nisyKeepsTheFingerprintItIsGivenUntilReset() {
        var listener: NisySdk.Listener? = null
        val nisy = NisySdk(app, ManifestMetaData.getString(app, "com.nisy.api.apiKey"), { "http://127.0.0.1:9" }) { listener = it }

        listener!!.onFingerprint(FingerprintData(isControlGroup = true, userId = 7))
        assertEquals(7L, nisy.fingerprint?.userId)
        nisy.reset()
        assertNull(nisy.fingerprint)
    }
}
