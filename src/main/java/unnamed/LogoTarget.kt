package unnamed

import android.graphics.drawable.Drawable

/**
 * Where a loaded logo goes: the left, centre and right places of a toolbar; a null drawable clears
 * the left or centre logo.
 */
interface LogoTarget {
    fun setRightLogo(result: Drawable)

    fun setCenterLogo(drawable: Drawable?)

    fun setLeftLogo(drawable: Drawable?)
}
