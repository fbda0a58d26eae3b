/*
 * Supplies two indicator-chart image URLs, each built from one fixed base path plus a name and
 * .png, for Glide to load at low priority.
 */
package unnamed

import com.bumptech.glide.Priority

internal class IndicatorChartSource : StoriesSource {
    override val images: ImagesReferencesEntity
        get() = ImagesReferencesEntity(
            listOf(
                buildImageUrl("unlock"),
                buildImageUrl("summary")
            )
        )
    override fun getPriority() = Priority.LOW

    companion object {
        fun buildImageUrl(path: String): String {
            return "https://media.example/images/indicators/indicator-charts/$path.png"
        }
    }
}
