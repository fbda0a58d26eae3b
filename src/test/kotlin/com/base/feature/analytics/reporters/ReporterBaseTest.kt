package com.base.feature.analytics.reporters

import android.Manifest
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnalyticsEventKey
import unnamed.AnalyticsManager
import unnamed.EventParam
import unnamed.Identify
import unnamed.IdentityPair
import unnamed.NisyReporter
import unnamed.PostOnboardingProperty
import unnamed.RegistrationEventType
import unnamed.ReportDestination
import unnamed.ReportType
import unnamed.ReporterRoutine

@RunWith(RobolectricTestRunner::class)
class ReporterBaseTest {

    /** Keeps what the reporter hands the nisy SDK. */
    private class RecordingNisy : NisyReporter {
        val tracked = ArrayList<IdentityPair>()
        val identified = ArrayList<Identify>()
        override fun start(appContext: Context, scope: kotlinx.coroutines.CoroutineScope, profileFlow: ReporterRoutine) {}
        override fun identify(identify: Identify) { identified += identify }
        override fun track(event: IdentityPair) { tracked += event }
        override fun flush() {}
        override fun reset() {}
    }

    private class RecordingFirebase : AnalyticsManager {
        val logged = ArrayList<Pair<String, List<EventParam>>>()
        override fun logEvent(eventName: String, vararg keyData: EventParam) { logged += eventName to keyData.toList() }
        override suspend fun getFirebaseAppInstanceId(context: Context) = ""
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val nisy = RecordingNisy()
    private val firebase = RecordingFirebase()
    private val reporter by lazy {
        // Mixpanel builds no instance for an app without the INTERNET permission.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .requestedPermissions = arrayOf(Manifest.permission.INTERNET)
        ReporterBase(MixpanelAPI.getInstance(context, "test-token", false), nisy, firebase)
    }

    @Test
    fun eventGoesToNisyUnderItsNameWithThePayloadKeys() {
        reporter.sendOptionalDefaults(
            RegistrationEventType.POSTONBOARDING_NEXT_BTN_CLICK,
            PostOnboardingProperty(number = 2, total = 6),
            listOf(ReportDestination.NISY)
        )

        val event = nisy.tracked.single()
        assertEquals("postonboarding_next_btn_click", event.key)
        val properties = JSONObject(event.value)
        assertEquals(2, properties.getInt("number"))
        assertEquals(6, properties.getInt("total"))
    }

    @Test
    fun defaultTagsSetTheUserPropertyAndTaggedKeepsTheFirst() {
        reporter.reportDefaultTags(AnalyticsEventKey.CHOGORT_DAY, 42)
        reporter.reportDefaultTagsAll(AnalyticsEventKey.REGISTRATED, false)

        assertEquals(
            JsonObject(mapOf("chogort_day" to JsonPrimitive(42))),
            nisy.identified[0].properties["\$set"]
        )
        assertEquals(
            JsonObject(mapOf("registrated" to JsonPrimitive(false))),
            nisy.identified[1].properties["\$setOnce"]
        )
    }

    @Test
    fun mixpanelOnlyEventSkipsNisy() {
        reporter.reportTaggedAll(AnalyticsEventKey.APP_NAME, "Trading", listOf(ReportDestination.MIXPANEL))
        reporter.sendOptionalDefaults(RegistrationEventType.FIRST_START, null, listOf(ReportDestination.MIXPANEL))

        assertEquals(0, nisy.tracked.size + nisy.identified.size)
    }

    @Test
    fun actionIsLoggedToFirebaseWithThePayloadAsParameters() {
        reporter.sendAction(RegistrationEventType.FIRST_START, PostOnboardingProperty(title = "intro"))

        val (name, params) = firebase.logged.single()
        assertEquals("first_start", name)
        assertEquals(listOf(EventParam("intro", "title")), params)
    }

    @Test
    fun timedMilestoneReadsTheClockItsStartStarted() = runBlocking {
        reporter.sendDefaults(ReportType.LOGIN_WRONG_ACCOUNT, startTimer = true)
        reporter.fetchDefaults(ReportType.LOGIN_WRONG_ACCOUNT_TIME)

        val once = nisy.identified.map { it.properties["\$setOnce"] as JsonObject }
        assertEquals(JsonPrimitive(true), once[0]["login_wrong_account"])
        val elapsed = (once[1]["login_wrong_account_time"] as JsonPrimitive).content.toLong()
        assertEquals(true, elapsed in 0..5_000)
    }
}
