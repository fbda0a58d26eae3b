/*
 * Closed set of media loading states; Success defaults to a default-constructed MediaInfo, and
 * Error's message may be null.
 */
package unnamed

sealed class MediaState {
    object Idle : MediaState()

    object Loading : MediaState()

    data class Success(val media: MediaInfo = MediaInfo()) : MediaState()

    object Empty : MediaState()

    data class Error(val messageError: String? = null) : MediaState()
}
