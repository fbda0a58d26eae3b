/*
 * Holds one nullable user ID, written to JSON under the key user_id.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

data class AccountActivationRequest(
    @SerializedName("user_id")
    private var userId: Long? = 0
) {
    companion object
}
