/*
 * Coil image target that sets a successfully loaded drawable as the toolbar's logo; start and
 * error placeholders are ignored.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.material.appbar.MaterialToolbar

class ToolbarLogoTarget2(
    val toolbar: MaterialToolbar
) : Target {
    override fun onSuccess(result: Drawable) {
        toolbar.logo = result
    }

    override fun onStart(drawable: Drawable?) {}

    override fun onError(drawable: Drawable?) {}
}
