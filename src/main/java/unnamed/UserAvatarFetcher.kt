/*
 * Suspends while requesting the user's avatar from the data source API at its full path, then
 * returns it.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonAvatar
import com.welmefen.core.backend.modelsRequest.GetAvatarRequestImpl
import com.welmefen.core.backend.modelsResponse.GetAvatarResponseImpl

suspend fun UserRepositoryImpl.getUserAvatar(): CommonAvatar {
    val request = GetAvatarRequestImpl(null)
    val response: GetAvatarResponseImpl = userDataSource.api().getAvatar(
        fullPath = userDataSource.paths.fullPath(),
        request = request
    )
    // Throws NullPointerException if the response carries no avatar.
    return response.avatar!!
}
