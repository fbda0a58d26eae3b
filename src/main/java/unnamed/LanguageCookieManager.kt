package unnamed

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The "lang" cookie the platform's web pages and requests carry: the app locale's two-letter
 * language code, read again on [refresh] (the user may have changed the app language since).
 */
class LanguageCookieManager {
    private var languageCode: String = currentCode()

    /** Re-reads the app locale (the per-app locale, else the process default). */
    fun refresh() {
        languageCode = currentCode()
    }

    /** The language code last read, or [fallback]'s when none is known. */
    fun cookieValue(fallback: FeatureFlag2): String =
        languageCode.ifEmpty { fallback.languageTwoLettersLanguageCode }

    private fun currentCode(): String =
        (AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()).language
}
