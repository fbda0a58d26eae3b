/*
 * Lists the destination values that Gson maps from their snake_case wire names, such as
 * remind_pass to REMIND_PASS.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName

internal enum class Destination {
    @SerializedName("remind_pass")
    REMIND_PASS,

    @SerializedName("sms_send")
    SMS_SEND,

    @SerializedName("login")
    LOGIN,

    @SerializedName("registration")
    REGISTRATION,
}
