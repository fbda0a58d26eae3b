package unnamed

import java.util.Locale

/**
 * The catalogue of languages the app offers (LanguageOptions): each language, the supported ones
 * in display order, the one matching the device language ([defaultValue]) and a language's locale
 * tag.
 */
interface LanguageListCommon {
    val englishLanguage: FeatureFlag2
    val indonesianLanguage: FeatureFlag2
    val malayLanguage: FeatureFlag2
    val spanishLanguage: FeatureFlag2
    val thaiLanguage: FeatureFlag2
    val vietnameseLanguage: FeatureFlag2
    val chineseLanguage: FeatureFlag2
    val turkishLanguage: FeatureFlag2
    val koreanLanguage: FeatureFlag2
    val hindiLanguage: FeatureFlag2
    val arabicLanguage: FeatureFlag2
    val portugueseLanguage: FeatureFlag2
    val frenchLanguage: FeatureFlag2

    val supportedLanguages: List<FeatureFlag2>

    /** The supported language whose code is the device's, else English. */
    fun defaultValue(): FeatureFlag2

    fun getLocaleTag(lang: FeatureFlag2): String

    /** The device's two-letter language code ("en"). */
    fun currentLanguageCode(): String = Locale.getDefault().language
}
