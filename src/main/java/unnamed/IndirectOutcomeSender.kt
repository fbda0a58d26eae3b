/*
 * Sends an indirect outcome event by adding the app id and device type to the event's JSON, then
 * passing it with the caller's response handler to the outcome service.
 */
package unnamed

import org.json.JSONException

internal class IndirectOutcomeSender(
    logger: OutcomeLogger,
    outcomeEventsCache: OutcomeEventsCache,
    outcomeEventsService: OutcomeSourcesRequest
) : OutcomeEventsSenderBase(logger, outcomeEventsCache, outcomeEventsService) {

    override fun sendOutcomeEvent(
        appId: String,
        deviceType: Int,
        event: OutcomeEvent,
        responseHandler: OutcomeResponseHandler
    ) {
        try {
            val jsonObject = event.toJson()
                .put("app_id", appId)
                .put("device_type", deviceType)
            outcomeEventsService.send(jsonObject, responseHandler)
        } catch (e: JSONException) {
            // On a JSONException nothing is sent, and responseHandler is never called from here.
            com.onesignal.o1.b(3, "Generating indirect outcome:JSON Failed.", e)
        }
    }
}
