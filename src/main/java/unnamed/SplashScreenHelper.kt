/*
 * Resolves splash-screen attributes on the activity's current theme, then switches the activity to
 * the theme named by postSplashScreenTheme. A single TypedValue is reused for every lookup, so
 * each resolveAttribute call overwrites the last result.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue

open class SplashScreenHelper(
    val activity: Activity
) {

    open fun applySplashTheme() {
        val typedValue = TypedValue()
        val currentTheme = activity.theme

        currentTheme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)

        val hasDrawable = currentTheme.resolveAttribute(
            R.attr.windowSplashScreenAnimatedIcon,
            typedValue,
            true
        )
        if (hasDrawable) {
            currentTheme.getDrawable(typedValue.resourceId)
        }

        currentTheme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        applyPostSplashTheme(currentTheme, typedValue)
    }

    /**
     * The incoming contents of typedValue are discarded by the lookup below.
     */
    fun applyPostSplashTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val postSplashScreenTheme = typedValue.resourceId
            // A resourceId of 0 means the attribute held no resource reference, so the current
            // theme is kept.
            if (postSplashScreenTheme != 0) {
                activity.setTheme(postSplashScreenTheme)
            }
        }
    }
}
