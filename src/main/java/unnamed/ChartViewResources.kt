package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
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

/**
 * Tints [drawable] with a colour resource, or with the theme's colour for an attribute (untinted
 * when the theme has none).
 */
fun tintDrawable(colorOrAttr: Int, context: Context, drawable: Drawable): Drawable {
    if (context.resources.getResourceTypeName(colorOrAttr) != "attr") {
        drawable.mutate().setTint(ContextCompat.getColor(context, colorOrAttr))
        return drawable
    }
    val value = TypedValue()
    if (context.theme.resolveAttribute(colorOrAttr, value, true)) {
        drawable.mutate().setTint(value.data)
    }
    return drawable
}

fun String.convertArabicDigits(): String = CommonUtils.convertArabicDigits(this)


/** Resolves a theme attribute to its drawable (or its colour as one). */
object ViewDrawables {
    fun resolveDrawable(view: View, @AttrRes attr: Int): Drawable? {
        val value = TypedValue()
        if (!view.context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getDrawable(view.context, value.resourceId)
        else ColorDrawable(value.data)
    }
}
