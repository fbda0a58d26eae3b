package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Makes a GestureDetector answer true for a single tap (finger up without a scroll or long press)
 * and false for every other gesture.
 */
class SingleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean = true
}
