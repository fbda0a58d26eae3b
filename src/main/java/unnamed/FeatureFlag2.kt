package unnamed

/**
 * One language the app offers: its own name, its two-letter region and language codes, the
 * language selection screen's texts written in that language, its flag icon, and whether it is
 * the chosen one.
 */
data class FeatureFlag2(
    val languageName: String,
    val languageTwoLettersRegionCode: String,
    val languageTwoLettersLanguageCode: String,
    val languageSelectionTitle: String,
    val languageSelectionSubTitle: String,
    val languageSelectionButtonNextText: String,
    val languageSelectionButtonConfirmText: String,
    val icon: Int,
    val selected: Boolean,
)

/** The language entry under the name the settings screen takes it by. */
typealias Language = FeatureFlag2
