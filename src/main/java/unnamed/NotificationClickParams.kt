package unnamed

import com.google.gson.annotations.SerializedName

/** The push a user opened the app from, as sent with the notification click event. */
data class NotificationClickParams(
    @SerializedName("notification") val notification: String,
) : EventPayload()
