// Stands in for androidx.media3.exoplayer.ExoPlayer (media3 is not served by the Maven repositories here).
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.Player

/** The player the app builds; it keeps its settings and whether it was released. */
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

    private var released = false

    override fun release() {
        released = true
    }
}
