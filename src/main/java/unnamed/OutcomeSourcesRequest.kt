/*
 * Hands the outcome event JSON, the outcomes/measure_sources path and the wrapped response handler
 * to the OneSignal library.
 */
package unnamed

import org.json.JSONObject

class OutcomeSourcesRequest(client: ApiClient) : BaseApiRepository(client) {
    override fun sendOutcomeEvent(
        jsonObject: JSONObject,
        responseHandler: OutcomeResponseHandler
    ) {
        com.onesignal.v1.b("outcomes/measure_sources", jsonObject, com.onesignal.z1(responseHandler))
    }
}
