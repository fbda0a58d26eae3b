package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName

/**
 * The kind of captcha a form asks for; Gson leaves an unknown kind null.
 */
internal enum class CaptchaType {
    @SerializedName("recaptcha")
    RECAPTCHA,
}
