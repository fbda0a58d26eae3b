package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

internal class DuoAuthSendSmsRequestImpl {
    /**
     * Serialized as "token"; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("token")
    private lateinit var token: String

    companion object
}
