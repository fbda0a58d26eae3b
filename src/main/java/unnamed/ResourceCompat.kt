package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The colour [id] in this context's theme. */
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The drawable [id] in this context's theme; null only if the resource can't be decoded. */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** The colour [id] in the attached activity's theme; throws before the fragment is attached. */
fun Fragment.getColorCompat(@ColorRes id: Int): Int = requireContext().getColorCompat(id)

/** The drawable [id] in the attached activity's theme; throws before the fragment is attached. */
fun Fragment.getDrawableCompat(@DrawableRes id: Int): Drawable? = requireContext().getDrawableCompat(id)
