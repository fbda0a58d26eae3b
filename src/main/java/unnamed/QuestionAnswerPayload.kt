package unnamed

import com.google.gson.annotations.SerializedName

/** A welcome chat question (such as "Onboarding - Question - Second") and the answer chosen for it. */
data class QuestionAnswerPayload(
    @SerializedName("question") val question: String,
    @SerializedName("answer") val answer: String?,
) : EventPayload()
