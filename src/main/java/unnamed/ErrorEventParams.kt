package unnamed

import com.google.gson.annotations.SerializedName

/** Analytics payload of a refused registration: the backend's error code and text. */
data class ErrorEventParams(
    @SerializedName("error_code") val errorCode: String,
    @SerializedName("error_message") val errorMessage: String?,
) : EventPayload()
