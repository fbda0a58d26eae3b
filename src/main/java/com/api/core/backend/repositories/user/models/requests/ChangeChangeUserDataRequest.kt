/*
 * Bundles a user ID with a nickname and email; every property has a default, so callers may pass
 * only some.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

data class ChangeChangeUserDataRequest(
    @SerializedName("user_id")
    private var userId: Long? = 0,
    private var nickname: String? = "",
    private var email: String? = ""
) {
    companion object
}
