/*
 * Creates a looping player for a bundled raw video resource and hands it to a PlayerView. init has
 * to run before attachView, or the view is given a null player.
 */
package unnamed

import android.app.Application
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView

class VideoPlayerPresenter : VideoPresenter {
    var player: PlaybackPlayer? = null

    public override fun attachView(view: PlayerView) {
        view.setPlayer(this.player)
    }

    public override fun init(context: Application) {
        val playerBuilder = PlaybackPlayerBuilder(context)
        // The checkState on buildCalled, followed by setting it, lets this builder produce only
        // one player.
        Assertions.checkState(!playerBuilder.buildCalled)
        playerBuilder.buildCalled = true
        this.player = PlaybackPlayer(playerBuilder)
        val uri = RawResourceUri.from(RawResources.circle_gradient, context)
        val builder = MediaItem.Builder()
        builder.b = uri
        val mediaItem = builder.a()
        // The media item and repeat mode are set on the player before prepare() is called.
        this.player?.let {
            it.setMediaItem(mediaItem)
            it.setRepeatMode(2)
            it.prepare()
        }
    }

    public override fun release() {
        this.player?.g()
    }
}
