package unnamed

import android.content.res.Resources
import android.view.View

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** The platform's short animation time, in ms (ViewVisibilityKt.getAnimationDuration from Java). */
val Resources.animationDuration: Long
    get() = getInteger(android.R.integer.config_shortAnimTime).toLong()

/** Shows the view, fading it in over [duration] ms. */
fun View.fadeIn(duration: Long) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out over [duration] ms, then takes it out of the layout. */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}
