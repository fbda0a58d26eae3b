/*
 * Reports item taps in a RecyclerView. Each intercepted touch over a child goes to a gesture
 * detector, and when the detector returns true, that child's adapter position is passed to the
 * listener.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GestureItemTouchListener(
    context: Context,
    val listener: OnItemTapListener?
) : RecyclerView.OnItemTouchListener {

    val gestureDetector =
        GestureDetector(context, SingleTapGestureListener());

    interface OnItemTapListener {
        fun onItemTap(position: Int)
    }

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val childView: View? = view.findChildViewUnder(e.x, e.y)

        // The detector only sees events that land over a child while a listener is set. Both
        // branches return false, so the touch still reaches the RecyclerView and its children:
        // taps are observed, never consumed.
        return if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            val position = view.getChildAdapterPosition(childView)

            listener.onItemTap(position)

            false
        } else false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
