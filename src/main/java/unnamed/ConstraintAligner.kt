/*
 * Pins an anchor chart to a target view inside a ConstraintSet by pointing the anchor's top,
 * start, bottom and end at the same sides of the target, so the chart lines up with the target's
 * bounds. The aligner is applied as a function on the set. Each pass looks up the anchor's entry,
 * rewrites one side and clears the competing connection for that side.
 */
package unnamed

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

class ConstraintAligner(
    private val anchor: Chart<*>,
    private val targetView: View
) : Function1<ConstraintSet, Unit> {
    override fun invoke(constraints: ConstraintSet) {
        // Side values follow ConstraintSet: 3 top, 4 bottom, 6 start, 7 end, as sideToString below
        // names them. The same edge value selects both the anchor side and the target side, so the
        // pass with 3 sets topToTop to the target ID.
        for (edge in listOf(3, 6, 4, 7)) {
            val anchorId = anchor.id
            val targetId = targetView.id
            // A missing entry is created, so the anchor gets constraints even if the set never held it.
            // getParameters creates the entry when the set has none, so get finds one.
            val constraint = constraints.getParameters(anchorId) ?: continue
            // Writes to layout change the set's stored entry for the anchor directly.
            val params = constraint.layout

            when (edge) {
                1 -> { // LEFT
                    if (edge == 1) {
                        params.leftToLeft = targetId
                        // -1 is ConstraintSet's unset value. Clearing the opposite connection
                        // leaves each side with a single constraint, so a left side never points
                        // at both the target's left and its right.
                        params.leftToRight = -1
                    } else if (edge == 2) {
                        params.leftToRight = targetId
                        params.leftToLeft = -1
                    } else throw IllegalArgumentException("left to ${sideToString(edge)} undefined")
                }
                2 -> { // RIGHT
                    if (edge == 1) {
                        params.rightToLeft = targetId
                        params.rightToRight = -1
                    } else if (edge == 2) {
                        params.rightToRight = targetId
                        params.rightToLeft = -1
                    } else throw IllegalArgumentException("right to ${sideToString(edge)} undefined")
                }
                3 -> { // TOP
                    if (edge == 3) {
                        params.topToTop = targetId
                        params.topToBottom = -1
                        // A top connection also drops every baseline connection, so vertical
                        // position comes from top and bottom. The bottom branches do the same.
                        params.baselineToBaseline = -1
                        params.baselineToTop = -1
                        params.baselineToBottom = -1
                    } else if (edge == 4) {
                        params.topToBottom = targetId
                        params.topToTop = -1
                        params.baselineToBaseline = -1
                        params.baselineToTop = -1
                        params.baselineToBottom = -1
                    } else throw IllegalArgumentException("right to ${sideToString(edge)} undefined")
                }
                4 -> { // BOTTOM
                    if (edge == 4) {
                        params.bottomToBottom = targetId
                        params.bottomToTop = -1
                        params.baselineToBaseline = -1
                        params.baselineToTop = -1
                        params.baselineToBottom = -1
                    } else if (edge == 3) {
                        params.bottomToTop = targetId
                        params.bottomToBottom = -1
                        params.baselineToBaseline = -1
                        params.baselineToTop = -1
                        params.baselineToBottom = -1
                    } else throw IllegalArgumentException("right to ${sideToString(edge)} undefined")
                }
                5 -> { // BASELINE
                    if (edge == 5) {
                        params.baselineToBaseline = targetId
                        // A baseline connection drops the top and bottom connections, the reverse
                        // of what the top and bottom branches do.
                        params.bottomToBottom = -1
                        params.bottomToTop = -1
                        params.topToTop = -1
                        params.topToBottom = -1
                    } else if (edge == 3) {
                        params.baselineToTop = targetId
                        params.bottomToBottom = -1
                        params.bottomToTop = -1
                        params.topToTop = -1
                        params.topToBottom = -1
                    } else if (edge == 4) {
                        params.baselineToBottom = targetId
                        params.bottomToBottom = -1
                        params.bottomToTop = -1
                        params.topToTop = -1
                        params.topToBottom = -1
                    } else throw IllegalArgumentException("right to ${sideToString(edge)} undefined")
                }
                6 -> { // START
                    if (edge == 6) {
                        // Start and end follow the layout direction; in a left-to-right layout,
                        // start matches left.
                        params.startToStart = targetId
                        params.startToEnd = -1
                    } else if (edge == 7) {
                        params.startToEnd = targetId
                        params.startToStart = -1
                    } else throw IllegalArgumentException("right to ${sideToString(edge)} undefined")
                }
                7 -> { // END
                    if (edge == 7) {
                        params.endToEnd = targetId
                        params.endToStart = -1
                    } else if (edge == 6) {
                        params.endToStart = targetId
                        params.endToEnd = -1
                    } else throw IllegalArgumentException("right to ${sideToString(edge)} undefined")
                }
                else -> throw IllegalArgumentException("${sideToString(edge)} to ${sideToString(edge)} unknown")
            }
        }
    }
}

/** A side's name as ConstraintSet's own messages give it (its sideToString is private). */
private fun sideToString(side: Int): String = when (side) {
    // These names appear in the error messages. Any other value gives undefined; for example, 9
    // reads as undefined.
    1 -> "left"
    2 -> "right"
    3 -> "top"
    4 -> "bottom"
    5 -> "baseline"
    6 -> "start"
    7 -> "end"
    else -> "undefined"
}
