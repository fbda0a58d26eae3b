package unnamed

import com.google.gson.annotations.SerializedName

/** A chosen text (such as the welcome chat's continue choice), sent as the event's payload. */
data class TextPayload(@SerializedName("text") val text: String) : EventPayload()
