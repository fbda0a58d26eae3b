package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the user drag [floatingView] with a finger, kept inside [rootView]'s bounds.
 */
abstract class FloatingViewTouchListener(
    private val rootView: View,
    private val floatingView: View,
) : View.OnTouchListener {
    private var offsetX = 0f
    private var offsetY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = floatingView.x - event.rawX
                offsetY = floatingView.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val maxX = (rootView.width - floatingView.width).toFloat().coerceAtLeast(0f)
                val maxY = (rootView.height - floatingView.height).toFloat().coerceAtLeast(0f)
                floatingView.x = (event.rawX + offsetX).coerceIn(0f, maxX)
                floatingView.y = (event.rawY + offsetY).coerceIn(0f, maxY)
            }
            else -> return false
        }
        return true
    }
}
