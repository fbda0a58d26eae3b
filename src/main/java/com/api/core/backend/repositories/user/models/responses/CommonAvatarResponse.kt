/*
 * Wraps an avatar result and converts it to a CommonAvatar that carries only its url.
 */
package com.api.core.backend.repositories.user.models.responses

import com.api.core.backend.repositories.user.models.common.CommonAvatar

class CommonAvatarResponse(
    private val result: AvatarResult
) {

    fun toCommonAvatar(): CommonAvatar {
        return CommonAvatar(url = result.url)
    }

    data class AvatarResult(
        val url: String = ""
    )

}
