/*
 * Bitmap callback that ignores cache and recycle events and never asks for a bitmap to be
 * recycled.
 */
package unnamed

import android.graphics.Bitmap

/**
 * A [BitmapCallback] that does nothing.
 */
public object NoOpBitmapCallback : BitmapCallback {
    override fun onBitmapCached(
        bitmap: Bitmap,
        cached: Boolean,
    ) {
    }

    override fun shouldRecycle(bitmap: Bitmap): Boolean = false

    override fun onBitmapRecycled(bitmap: Bitmap) {
    }
}
