package unnamed

import com.google.gson.Gson
import org.json.JSONObject

/**
 * The properties sent with an analytics event. Subclasses are data classes whose fields carry
 * Gson's SerializedName (JsonKey, JsonName, ...), the key each property is sent under.
 */
abstract class EventPayload {
    /** The properties as JSON, keyed by their SerializedName; null fields are left out. */
    fun toJsonObject(): JSONObject = JSONObject(Gson().toJson(this))
}

typealias EventProperties = EventPayload

typealias AnalyticsProperty = EventPayload

typealias EventProperty = EventPayload

typealias BaseProperty = EventPayload

typealias BaseEventProperty = EventPayload

typealias AnalyticsParams = EventPayload

typealias BaseDepositParams = EventPayload
