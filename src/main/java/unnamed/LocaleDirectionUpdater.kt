/*
 * Sets the main activity window's layout direction from the saved app locale, or from the device
 * default locale when none is saved.
 */
package unnamed

import android.view.View
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocaleDirectionUpdater(
    private val activity: MainActivity
) {

    suspend fun update() {
        // Takes the first stored locale and falls back to the default when it is null.
        val currentSavedLocale = Locale.forLanguageTag(
            AppLocaleStore.current()[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
        )
        // View properties are changed on the main thread.
        withContext(Dispatchers.Main) {
            with(activity.window) {
                // Only the two right-to-left directions give RTL; any other gives LTR.
                decorView.layoutDirection = if (currentSavedLocale.direction() != LocaleDirection.RIGHT_TO_LEFT
                    && currentSavedLocale.direction() != LocaleDirection.RIGHT_TO_LEFT_ARABIC
                )
                    View.LAYOUT_DIRECTION_LTR
                else View.LAYOUT_DIRECTION_RTL
            }
        }
    }
}
