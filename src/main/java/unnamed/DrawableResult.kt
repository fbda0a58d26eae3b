/*
 * Image result holding a drawable, whether it was sampled, and its data source, with value
 * equality over all three fields.
 */
package unnamed

import android.graphics.drawable.Drawable

public class DrawableResult(
    public val drawable: Drawable,
    public val isSampled: Boolean,
    public val dataSource: DataSource,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            isSampled == other.isSampled &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // The Boolean adds 1 or 0 and is mixed in by multiplying by 31, so equal results give
        // equal hashes, as equals requires.
        result = 31 * result + (if (isSampled) 1 else 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }

    override fun toString(): String =
        "DrawableResult(drawable=$drawable, isSampled=$isSampled, dataSource=$dataSource)"
}
