// Stands in for androidx.media3.exoplayer.ExoPlayer (media3 is not served by the Maven repositories here).
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/** The player the app builds; it keeps its settings, its item and whether it was released. It decodes nothing. */
interface ExoPlayer : Player {
    class Builder(private val context: Context) {
        fun build(): ExoPlayer = StandInPlayer(context.applicationContext)
    }
}

private class StandInPlayer(val context: Context) : ExoPlayer {
    override var repeatMode: Int = Player.REPEAT_MODE_OFF
        set(value) {
            check(!released) { "Player is released" }
            field = value
        }

    override var playWhenReady: Boolean = false
        set(value) {
            check(!released) { "Player is released" }
            field = value
        }

    override var currentMediaItem: MediaItem? = null
        private set

    override var isPrepared = false
        private set

    private var released = false

    override fun setMediaItem(mediaItem: MediaItem) {
        check(!released) { "Player is released" }
        currentMediaItem = mediaItem
        isPrepared = false
    }

    override fun prepare() {
        check(!released) { "Player is released" }
        isPrepared = currentMediaItem != null
    }

    override fun release() {
        released = true
    }
}
