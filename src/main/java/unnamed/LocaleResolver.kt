/*
 * Maps languages to locale tags and lists the languages offered.
 */
package unnamed

class LocaleResolver : LanguageOptions() {
    override fun getLocaleTag(lang: FeatureFlag2): String {
        return when (lang) {
            // Three languages get fixed tags. Any other language joins its two-letter codes, so
            // language code en with region US would give en_US.
            koreanLanguage -> "ko_KR"
            portugueseLanguage -> "pt_BR"
            spanishLanguage -> "es_LA"
            else -> "${lang.languageTwoLettersLanguageCode}_${lang.languageTwoLettersRegionCode}"
        }
    }

    /**
     * The getter builds a new list of 13 languages on each read, so a caller's changes to it are
     * not kept.
     */
    override val supportedLanguages: ArrayList<FeatureFlag2>
        get() = arrayListOf(
            englishLanguage,
            indonesianLanguage,
            malayLanguage,
            portugueseLanguage,
            spanishLanguage,
            thaiLanguage,
            vietnameseLanguage,
            chineseLanguage,
            turkishLanguage,
            hindiLanguage,
            arabicLanguage,
            koreanLanguage,
            frenchLanguage
        )

}
