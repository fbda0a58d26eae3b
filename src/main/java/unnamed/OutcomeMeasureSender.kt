/*
 * Passes outcome JSON to v1.b with the string outcomes/measure, wrapping the response handler in
 * z1.
 */
package unnamed

import com.onesignal.v1
import com.onesignal.z1
import org.json.JSONObject

class OutcomeMeasureSender(client: ApiClient) : OutcomeEventsClient(client) {

    override fun sendRequest(jsonObject: JSONObject, handler: ApiResponseHandler) {
        v1.b("outcomes/measure", jsonObject, z1(handler))
    }
}
