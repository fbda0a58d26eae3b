// Stands in for androidx.media3.common.MediaItem (media3 is not served by the Maven repositories here).
package androidx.media3.common

import android.net.Uri

/** A piece of media to play: the members the app calls. */
class MediaItem private constructor(val uri: Uri) {
    companion object {
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)
    }
}
