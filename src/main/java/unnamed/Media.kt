/*
 * Describes a media item; getUrl adds width and thumb query parameters only when hasMediaService
 * is set.
 */
package unnamed

data class Media(
    val name: String = "",
    val path: String = "",
    val isExpired: Boolean = false,
    val hasMediaService: Boolean = false,
) {
    fun getUrl(width: Int): String {
        return if (hasMediaService) "$path?width=$width&thumb" else path
    }
}
