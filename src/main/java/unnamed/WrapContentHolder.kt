package unnamed

import android.view.View

/** A view whose height a transition animated (WrapContentTransitionListener gives it wrap_content back). */
interface WrapContentHolder {
    val binding: WrapContentViews
}

/** The views of a [WrapContentHolder]: the one whose height is animated. */
interface WrapContentViews {
    val view: View
}
