/*
 * Wraps an in-memory Bitmap in a BitmapDrawable and returns it tagged xv1.MEMORY. Here a accepts
 * every Bitmap and b always returns null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.size.Size

internal class BitmapFetcher : my2<Bitmap> {

    override fun a(data: Bitmap): Boolean = true

    override fun b(data: Bitmap): String? = null

    override suspend fun c(
        pool: jh0,
        data: Bitmap,
        size: Size,
        options: ab6
    ): ah2 {
        val drawable = BitmapDrawable(options.a.resources, data)
        return ah2(drawable, false, xv1.MEMORY)
    }
}
