package unnamed

import android.view.View
import android.widget.TextView

/** The AI part's subtitle that animateSubtitles turns through its texts. */
interface SubtitlePart {
    val aiPartSubtitle: TextView
}

/** Gives animateSubtitles its texts by id. */
fun interface SubtitleHost {
    fun getString(id: Int): String
}

/** Shows [view]. */
fun show(view: View) {
    view.visibility = View.VISIBLE
}

/** Hides [view] with [visibility] (View.INVISIBLE keeps its place, View.GONE frees it). */
fun hide(view: View, visibility: Int) {
    view.visibility = visibility
}
