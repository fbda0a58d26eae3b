package unnamed

import com.google.gson.annotations.SerializedName

/** The properties of an event that names the page or link it is about (OPEN_PRIVACY_POLICY). */
data class EventData(@SerializedName("label") val label: String) : EventPayload()
