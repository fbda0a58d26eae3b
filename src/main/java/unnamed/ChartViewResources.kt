package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The chart views' drawables and colours, by resource id. */
fun View.getDrawableCompat(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

fun View.getCompatDrawable(@DrawableRes id: Int): Drawable = getDrawableCompat(id)

fun View.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** Tints [drawable] with the theme's colour for [attr]; untinted when the theme has none. */
fun tintDrawable(@AttrRes attr: Int, context: Context, drawable: Drawable): Drawable {
    val value = TypedValue()
    if (context.theme.resolveAttribute(attr, value, true)) {
        drawable.mutate().setTint(value.data)
    }
    return drawable
}

fun String.convertArabicDigits(): String = CommonUtils.convertArabicDigits(this)

