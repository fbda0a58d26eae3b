/*
 * Pairs a decoded Drawable with a flag marking it as sampled.
 */
package unnamed

import android.graphics.drawable.Drawable

data class DecodeResult(
    val drawable: Drawable,
    val isSampled: Boolean,
)
