package unnamed

import com.google.gson.annotations.SerializedName

/** The outcome sent with the slides-passed event ("Passed" when the last slide is left). */
data class TutorialPassedProperty(
    @SerializedName("status") val status: String
) : EventPayload()
