/*
 * Request body for a login step that carries a duo_auth token and code, always paired with a
 * "data" object that sends dont_remember as false.
 */
package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

internal class LoginDuoAuthRequestImpl internal constructor(
    duoAuth: DuoAuth
) {

    companion object {}

    /**
     * No code passes doNotRemember, so every body sends it as false.
     */
    data class Data(
        @SerializedName(value = "dont_remember")
       private val doNotRemember: Boolean = false
    )

    data class DuoAuth(
        @SerializedName(value = "token")
        private val token: String,
        @SerializedName(value = "code")
        private val code: String
    )

    // "data" is declared before "duo_auth" so it is serialized first
    @SerializedName(value = "data")
    private val data = Data()

    @SerializedName(value = "duo_auth")
    private val duoAuth: DuoAuth = duoAuth
}
