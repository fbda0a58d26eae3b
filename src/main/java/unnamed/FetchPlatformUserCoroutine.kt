/*
 * Suspend function object that requests the profile from the platform HTTP service at the platform
 * full path, with a null request argument.
 */
package unnamed

import com.welmefen.core.backend.modelsRequest.GetProfileRequestImpl

class FetchPlatformUserCoroutine(
    val dataSource: UserDataSourceImpl
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return dataSource.getPlatformHttpService().getProfile(
            dataSource.platformHttpFullPathsProvider.getPlatformFullPath(),
            GetProfileRequestImpl(null)
        )
    }
}
