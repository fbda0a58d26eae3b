/*
 * The login value goes out under the JSON key identifier; login, password and token may all be
 * null.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("identifier")
    private var login: String?,
    @SerializedName("password")
    private var password: String?,
    private var token: String?
) {
    companion object
}
