package unnamed

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/** The app's own locales (AppCompat's per-app language, which the language screen sets); empty for the device's. */
object AppLocaleStore {
    fun current(): LocaleListCompat = AppCompatDelegate.getApplicationLocales()
}

/** The way a locale's script runs. */
enum class LocaleDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC }

/** The direction this locale's text runs; Arabic is told apart from the other right-to-left scripts. */
fun Locale.direction(): LocaleDirection = when {
    TextUtils.getLayoutDirectionFromLocale(this) != View.LAYOUT_DIRECTION_RTL -> LocaleDirection.LEFT_TO_RIGHT
    language == "ar" -> LocaleDirection.RIGHT_TO_LEFT_ARABIC
    else -> LocaleDirection.RIGHT_TO_LEFT
}
