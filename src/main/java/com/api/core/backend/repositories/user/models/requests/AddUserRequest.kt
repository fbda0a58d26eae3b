/*
 * Holds user fields for a request body, each with a default; only userId and isMobile get
 * snake_case JSON keys through SerializedName.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

data class AddUserRequest(
    @SerializedName("user_id")
    private var userId: Long? = 0,
    private var country: String? = "",
    private var currency: String? = "",
    private var email: String? = "",
    @SerializedName("is_mobile")
    private var isMobile: Int? = 0,
) {
    companion object
}
