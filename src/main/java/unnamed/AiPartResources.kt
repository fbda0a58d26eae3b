package unnamed

import android.content.Context
import android.net.Uri
import android.view.animation.Animation
import android.widget.SeekBar

// Resource ids and helpers that the active robot's AI part reads.

/** The AI part's dimensions. */
object DimenRes {
    val ai_dash_progress_width: Int get() = R.dimen.ai_dash_progress_width
}

/** The four colours of the AI progress track's gradient, from sell to buy. */
object GradientColorRes {
    val progressGradientAI1: Int get() = R.color.progressGradientAI1
    val progressGradientAI2: Int get() = R.color.progressGradientAI2
    val progressGradientAI3: Int get() = R.color.progressGradientAI3
    val progressGradientAI4: Int get() = R.color.progressGradientAI4
}

/** Plain text colours. */
object ColorRes {
    val white: Int get() = R.color.white
    val textGrey: Int get() = R.color.textGrey
}

/** The theme's surface colour (the `surface` attribute's colour). */
object SurfaceColorRes {
    val surface: Int get() = R.color.support_surface
}

object DrawableRes {
    val progress_thumb_default: Int get() = R.drawable.progress_thumb_default
}

object BackgroundDrawableRes {
    val surface_rounded_bg: Int get() = R.drawable.surface_rounded_bg
}

/** The app's raw resource [id] as a uri a player can open. */
fun rawResourceUri(id: Int, context: Context): Uri =
    Uri.parse("android.resource://${context.packageName}/$id")

/** An animation listener running [onStart] when the animation starts and [onEnd] when it ends. */
class ScaleAnimationListener(
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = onStart()
    override fun onAnimationEnd(animation: Animation?) = onEnd()
    override fun onAnimationRepeat(animation: Animation?) = Unit
}

object SeekBarCompat {
    /** Moves [seekBar] to [progress] with the platform's animation (API 24 and above). */
    fun setProgressAnimated(seekBar: SeekBar, progress: Int) = seekBar.setProgress(progress, true)
}
