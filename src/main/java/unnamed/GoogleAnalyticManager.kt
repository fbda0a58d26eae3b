/*
 * Reports Google Analytics identifiers. initialize reads the client and tracking IDs from a new
 * SDK tracker. It then calls sendEvent with the Firebase app instance ID as the event name.
 * sendEvent logs them as JSON under the "ga" key and then triggers a fresh fetch on both
 * preference use cases.
 */
package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi
import com.base.core.backend.modelsOurSideRequest.events.EventGoogleAnalyticRequest
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticManager(private val reporter: ReporterApi,
                            private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
                            private val googleClientIdUseCase: PreferenceStringBase,
                            private val firebaseAppInstanceIdUseCase: FirebaseAppInstanceIdUseCase) {

    suspend fun sendEvent(analyticsIds: AnalyticsIds, eventName: String) {

        reporter.logKeyValue(
                "ga", JsonConverter.toJson(EventGoogleAnalyticRequest(analyticsIds.tid,
                analyticsIds.cid,
                eventName)), false
        )
        // The lambdas return this call's cid and event name, so the fresh fetches are tied to the
        // values just logged.
        googleClientIdUseCase.fetchFresh { analyticsIds.cid }
        firebaseAppInstanceIdUseCase.fetchFresh { eventName }
    }

    /**
     * This is an inner class, so it can only be built through a manager instance.
     */
    inner class AnalyticsIds(val cid: String, val tid: String)

    suspend fun initialize(context: Context) {
        // Need to update cliendId's from Google Analytic SDK
        val analytics: GoogleAnalytics = GoogleAnalytics.getInstance(context)
        val tracker: Tracker = analytics.newTracker(XmlIds.global_tracker)
        val infoMapper = TrackerInfoMapper(tracker)
        val analyticsIds =
                AnalyticsIds(
                        infoMapper("&cid").orEmpty(),
                        infoMapper("&tid").orEmpty())

        /**
         * The Firebase app instance ID is passed in the eventName slot.
         */
        sendEvent(analyticsIds, firebaseAnalyticsManager.getFirebaseAppInstanceId(context))
    }
}
