/*
 * Picks the language entry whose two-letter code matches the current language code. Without a
 * match it falls back to the last entry in the list, or to the owner's default when the list is
 * empty.
 */
package unnamed

class CurrentLanguageSuspend(
    private val languages: List<FeatureFlag2>,
    private val owner: ChangeLanguageViewModel
) {

    suspend operator fun invoke(): FeatureFlag2 {
        val languageCode = owner.languages.currentLanguageCode()
        return languages.firstOrNull { it.languageTwoLettersLanguageCode == languageCode }
            ?: if (languages.isNotEmpty()) languages.last()
            else owner.languages.defaultValue()
    }
}
