/*
 * Holds three required public strings; the SerializedName on token matches its own name.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

class LoginOAuthRequest(
    @SerializedName("token")
    val token: String,
    val userId: String,
    val captcha: String
) {
    companion object
}
