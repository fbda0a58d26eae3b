package unnamed

import com.google.gson.annotations.SerializedName

/** A login's analytics properties: our user or a wrong one ([code]), the account currency and how the user signed in. */
data class LoginEventData(
    @SerializedName("code") val code: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("method") val method: String,
) : EventPayload()
