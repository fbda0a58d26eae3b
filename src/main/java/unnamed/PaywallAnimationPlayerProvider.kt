package unnamed

import android.app.Application
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * One looping ExoPlayer for the paywall's animation pages. MainActivity builds it early
 * (preload), so the paywall does not wait for the player; the pages set its media and play it.
 */
class PaywallAnimationPlayerProvider {
    private var player: ExoPlayer? = null

    fun preload(application: Application) {
        get(application)
    }

    fun get(application: Application): ExoPlayer =
        player ?: ExoPlayer.Builder(application).build().also {
            it.repeatMode = Player.REPEAT_MODE_ALL
            player = it
        }
}

/** The provider under the name the paywall takes it by. */
typealias AiAnimationPlayerProvider = PaywallAnimationPlayerProvider
