package unnamed

import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Fades the view's background from the [previous] colour resource to the [current] one. */
fun View.animateBackgroundChange(@ColorRes current: Int, @ColorRes previous: Int) {
    ValueAnimator.ofArgb(ContextCompat.getColor(context, previous), ContextCompat.getColor(context, current)).apply {
        duration = 300
        addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
    }.start()
}
