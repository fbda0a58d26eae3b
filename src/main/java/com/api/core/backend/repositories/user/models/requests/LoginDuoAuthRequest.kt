/*
 * Pairs a required code and token with optional email and password; SerializedName here repeats
 * the field names.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

class LoginDuoAuthRequest(
    @SerializedName("code")
    private var code: String,
    private var email: String?,
    private var password: String?,
    @SerializedName("token")
    private var token: String
) {
    companion object
}
