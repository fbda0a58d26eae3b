/*
 * Supplies the current avatar URL as a one-item image list with Glide LOW priority. Each read of
 * images blocks the calling thread until the use case returns, and an empty URL yields an empty
 * list.
 */
package unnamed

import com.bumptech.glide.Priority
import kotlinx.coroutines.runBlocking

internal class ProfileImagePreloaderBase(
    private val getCurrentAvatarUrlUseCase: GetCurrentAvatarUrlUseCase,
): StoriesSource {
    override val images: ImagesReferencesEntity
        get() {
            val list = buildList {
                runBlocking {
                    val avatarUrl = getCurrentAvatarUrlUseCase.invoke()
                    if (avatarUrl.isNotEmpty()) add(avatarUrl)
                }
            }
            return ImagesReferencesEntity(urls = list)
        }

    override fun getPriority(): Priority {
        return Priority.LOW
    }
}
