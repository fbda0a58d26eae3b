// Stands in for androidx.media3.common.Player (media3 is not served by the Maven repositories here).
package androidx.media3.common

/** A media player: the members the app calls. */
interface Player {
    var repeatMode: Int

    /** Whether playback runs as soon as the player is ready. */
    var playWhenReady: Boolean

    /** The item set to play, null until one is set. */
    val currentMediaItem: MediaItem?

    /** Whether [prepare] was called. */
    val isPrepared: Boolean

    fun setMediaItem(mediaItem: MediaItem)

    fun prepare()

    fun play() {
        playWhenReady = true
    }

    fun pause() {
        playWhenReady = false
    }

    fun release()

    companion object {
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2
    }
}
