/*
 * Reads the small avatar url from the parsed reply. It returns null when the data block is absent
 * and an empty url when the avatar object is missing.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.repositories.user.models.common.CommonAvatar
import com.google.gson.annotations.SerializedName

internal class GetAvatarResponseImpl {

    private var data: Data? = null

    fun getAvatar(): CommonAvatar? {
        return data?.let {
            CommonAvatar(
                url = it.avatars?.small?.url ?: ""
            )
        }
    }


    class Data(
        @SerializedName("avatar")
        var avatars: Avatars?
    )

    class Avatars(
        var big: Avatar,
        var small: Avatar
    )

    class Avatar(
        var url: String
    )
}
