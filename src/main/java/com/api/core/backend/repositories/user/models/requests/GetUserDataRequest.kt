/*
 * Has no defaults, so every field must be passed, though each may be null; userID maps to user_id.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

data class GetUserDataRequest(
    private var email: String?,
    private var currency: String?,
    @SerializedName("user_id")
    private var userID: Long?,
    private var country: String?
) {
    companion object
}
