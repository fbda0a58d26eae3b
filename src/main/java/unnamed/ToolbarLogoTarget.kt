/*
 * Sets logos on three separate toolbars, one per position. The center and left setters accept null
 * to clear the logo; the right setter always needs a drawable.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.google.android.material.appbar.MaterialToolbar

internal class ToolbarLogoTarget(
    private val leftToolbar: MaterialToolbar,
    private val centerToolbar: MaterialToolbar,
    private val rightToolbar: MaterialToolbar,
) : LogoTarget {

    override fun setRightLogo(result: Drawable) {
        rightToolbar.setLogo(result)
    }

    override fun setCenterLogo(drawable: Drawable?) {
        centerToolbar.logo = drawable
    }

    override fun setLeftLogo(drawable: Drawable?) {
        leftToolbar.logo = drawable
    }
}
