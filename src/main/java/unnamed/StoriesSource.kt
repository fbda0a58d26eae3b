package unnamed

import com.bumptech.glide.Priority

/**
 * A set of images the launch preloads before the screens that show them (stories, indicator
 * charts, the avatar), with the Glide priority to load them at.
 */
internal interface StoriesSource {
    val images: ImagesReferencesEntity

    fun getPriority(): Priority

    /** The images under the name the stories repository gives them. */
    fun getStoriesModel(): ImagesReferencesEntity = images
}
