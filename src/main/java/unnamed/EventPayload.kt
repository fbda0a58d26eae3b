package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * The properties sent with an analytics event. Subclasses are data classes whose fields carry
 * Gson's SerializedName (JsonKey, JsonName, ...), the key each property is sent under.
 */
abstract class EventPayload {
    /** The properties as JSON, keyed by their SerializedName; null fields are left out. */
    fun toJsonObject(): JSONObject = JSONObject(Gson().toJson(this))
}

/** Event properties already in JSON form, such as a push notification's payload. */
typealias EventProperties = JsonObject

typealias AnalyticsProperty = EventPayload

typealias EventProperty = EventPayload

typealias BaseProperty = EventPayload

typealias BaseEventProperty = EventPayload

typealias AnalyticsParams = EventPayload

typealias BaseDepositParams = EventPayload
