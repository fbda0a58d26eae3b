/*
 * Handles the SET_ROBOT_PARAMS deeplink by parsing the value's string form as JSON into
 * SetParamsDeeplinkData and passing it to onSetParams.
 */
package unnamed

import com.api.core.deeplinks.models.SetParamsDeeplinkData
import com.google.gson.Gson

class DeeplinkSetRobotParamsHandler(
    private val deeplinkManagerCallbacks: DeeplinkManagerCallbacks
) : DeeplinkHandler<DeeplinkJsonValue> {
    private val gson: Gson = Gson()
    override val key: DeeplinkKey = DeeplinkKey.SET_ROBOT_PARAMS

    /**
     * If the element is null or parsing returns null, no callback is made.
     */
    override fun handle(jsonElement: DeeplinkJsonValue?) {
        jsonElement?.let { element ->
            gson.safeParseToClass(element.asString, SetParamsDeeplinkData::class.java)
                ?.let { deeplinkManagerCallbacks.onSetParams(it) }
        }
    }
}
