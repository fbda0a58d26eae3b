/*
 * Horizontal progress bar that sizes itself as one equally weighted, spaced segment of a
 * LinearLayout row.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

class HorizontalProgressBar(context: Context) :
    ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    init {
        // Progress runs from 0 to 1000, so a value of 500 fills half the bar.
        max = 1000
        // Weight 1 splits the row's spare width equally among the bars, and one dimension sets
        // both the bar height and the end gap.
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            resources.getDimension(R.dimen.margin_between_progress).toInt(),
            1f
        ).also { lp ->
            lp.marginEnd = resources.getDimension(R.dimen.margin_between_progress).toInt()

            progressDrawable = ContextCompat.getDrawable(context, R.drawable.bg_progress)

            layoutParams = lp
        }
    }
}
