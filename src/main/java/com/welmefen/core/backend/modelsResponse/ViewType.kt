package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName

/**
 * How a captcha shows; Gson leaves an unknown view null.
 */
internal enum class ViewType {
    @SerializedName("checkbox")
    CHECKBOX,

    @SerializedName("invisible")
    INVISIBLE,
}
