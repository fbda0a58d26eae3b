/*
 * Restarts an image request when its view is attached to a window again, and passes detach events
 * to the request delegate. The first attach after creation is skipped.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import coil.memory.ViewTargetRequestDelegate
import java.util.UUID

class ImageViewTargetAttachListener : View.OnAttachStateChangeListener {
    var requestDelegate: ViewTargetRequestDelegate? = null
    @Volatile var requestId: UUID? = null
    @Volatile var job: RequestJob? = null
    var isRestarted = false
    /**
     * Starts true, so the first attach is swallowed. Any detach clears it, so every later attach
     * restarts the request.
     */
    var ignoreNextAttach = true
    val bitmapCache = BitmapCache<Any, Bitmap>()

    override fun onViewAttachedToWindow(v: View) {
        if (ignoreNextAttach) {
            ignoreNextAttach = false
            return
        }

        // Restart the request on attach.
        val delegate = requestDelegate
        // Without a delegate, an attach changes nothing.
        if (delegate != null) {
            isRestarted = true
            delegate.a.a(delegate.b)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        ignoreNextAttach = false
        requestDelegate?.c()
    }
}
