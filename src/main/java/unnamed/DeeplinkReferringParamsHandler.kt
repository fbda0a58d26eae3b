/*
 * Forwards non-null referring params as their JSON text only when both "action" and "type" keys
 * are present. Otherwise it returns without doing anything.
 */
package unnamed

import org.json.JSONObject

suspend fun DeeplinkManager.processReferringParams(referringParams: JSONObject?) {
    referringParams?.let { params ->
        if (!params.has("action") || !params.has("type")) {
            return
        }

        val paramsString = params.toString()
        processReferringParamsString(paramsString)
    }
}
