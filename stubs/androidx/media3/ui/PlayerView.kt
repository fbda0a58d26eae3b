// Stands in for androidx.media3.ui.PlayerView (media3 is not served by the Maven repositories here).
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.Player

/** The view a player's video shows in: it holds its player; the stand-in player renders no frames. */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var player: Player? = null
}
