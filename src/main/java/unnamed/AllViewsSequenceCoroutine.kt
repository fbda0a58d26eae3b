/*
 * Lazily yields the view itself, then all of its descendants when it is a ViewGroup; a plain View
 * yields only itself.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

fun View.allViews(): Sequence<View> {
    return sequence {
        val view = this@allViews
        yield(view)

        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
