/*
 * Yields every descendant of a view group in depth-first pre-order. Each child comes before its
 * own descendants, so a root with group A holding B, followed by C, yields A, B, C.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupDescendantsCollector(private val root: ViewGroup) {
    suspend fun SequenceScope<View>.collectDescendants() {
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            yield(child)
            if (child is ViewGroup) {
                // Nested groups are yielded through their own lazily built sequence
                yieldAll(
                    sequence {
                        with(ViewGroupDescendantsCollector(child)) { collectDescendants() }
                    },
                )
            }
        }
    }
}
