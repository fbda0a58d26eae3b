package unnamed

import com.google.gson.annotations.SerializedName

/** The option the user chose in a welcome chat question group, sent with the group's event. */
data class OptionAnswer(@SerializedName("answer") val answer: String) : EventPayload()
