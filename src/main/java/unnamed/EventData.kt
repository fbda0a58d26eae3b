package unnamed

import com.google.gson.annotations.SerializedName

/** The properties of an event that names the page or link it is about (OPEN_PRIVACY_POLICY). */
data class EventData(@SerializedName("label") val label: String) : EventPayload()

/** The same one-label event property under the name the welcome chat's callbacks send it by. */
typealias ReportTag = EventData
