/*
 * Supplies a fixed set of language entries, each with a display name, region and language codes,
 * selection screen texts and an icon. It picks a default by matching the current language code
 * against supportedLanguages. Every entry here is built with selected = false, and nothing in this
 * class sets it to true.
 */
package unnamed

abstract class LanguageOptions: LanguageListCommon {
    /**
     * Fallback that defaultValue returns when no supported entry matches the current language
     * code; language en, region US.
     */
    override val englishLanguage = FeatureFlag2(
        languageName = "English",
        languageTwoLettersRegionCode = "US",
        languageTwoLettersLanguageCode = "en",
        languageSelectionTitle = "Language",
        languageSelectionSubTitle = "Please choose your language",
        languageSelectionButtonNextText = "Next",
        languageSelectionButtonConfirmText = "Save changes",
        icon = R.drawable.ic_lang_icon_usa,
        selected = false
    )

    /**
     * Shares the "Bahasa" title with the Malay entry, so in a list only languageName and the codes
     * id/ID tell the two apart.
     */
    override val indonesianLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Bahasa Indonesia",
        languageTwoLettersRegionCode = "ID",
        languageTwoLettersLanguageCode = "id",
        languageSelectionTitle = "Bahasa",
        languageSelectionSubTitle = "Silakan pilih bahasa Anda",
        languageSelectionButtonNextText = "Berikutnya",
        languageSelectionButtonConfirmText = "Simpan perubahan",
        icon = R.drawable.ic_lang_icon_indonesia,
        selected = false
    )

    /**
     * Language code ms with region MY; defaultValue compares the two-letter language code, never
     * the region.
     */
    override val malayLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Bahasa Melayu",
        languageTwoLettersRegionCode = "MY",
        languageTwoLettersLanguageCode = "ms",
        languageSelectionTitle = "Bahasa",
        languageSelectionSubTitle = "Sila pilih bahasa anda",
        languageSelectionButtonNextText = "Seterusnya",
        languageSelectionButtonConfirmText = "Simpan perubahan",
        icon = R.drawable.ic_lang_icon_malaysia,
        selected = false
    )

    /**
     * Uses the title "Idioma", the same as the Portuguese entry; language es, region ES.
     */
    override val spanishLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Español",
        languageTwoLettersRegionCode = "ES",
        languageTwoLettersLanguageCode = "es",
        languageSelectionTitle = "Idioma",
        languageSelectionSubTitle = "Por favor elige tu idioma",
        languageSelectionButtonNextText = "Siguiente",
        languageSelectionButtonConfirmText = "Guardar cambios",
        icon = R.drawable.ic_lang_icon_spain,
        selected = false
    )

    /**
     * Language th, region TH; here the region letters match the language letters, unlike several
     * other entries.
     */
    override val thaiLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "ไทย",
        languageTwoLettersRegionCode = "TH",
        languageTwoLettersLanguageCode = "th",
        languageSelectionTitle = "ภาษา",
        languageSelectionSubTitle = "กรุณาเลือกภาษาของคุณ",
        languageSelectionButtonNextText = "ถัดไป",
        languageSelectionButtonConfirmText = "บันทึกการเปลี่ยนแปลง",
        icon = R.drawable.ic_lang_icon_thailand,
        selected = false
    )

    /**
     * Language code vi but region VN, so a lookup has to use languageTwoLettersLanguageCode to
     * find this entry.
     */
    override val vietnameseLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Tiếng Việt",
        languageTwoLettersRegionCode = "VN",
        languageTwoLettersLanguageCode = "vi",
        languageSelectionTitle = "Ngôn ngữ",
        languageSelectionSubTitle = "Làm ơn chọn ngôn ngữ của bạn",
        languageSelectionButtonNextText = "Kế tiếp",
        languageSelectionButtonConfirmText = "Lưu thay đổi",
        icon = R.drawable.ic_lang_icon_vietnam,
        selected = false
    )

    /**
     * Compares only languageTwoLettersLanguageCode and calls currentLanguageCode() once for each
     * entry checked; the first match wins. Example: with code "pt" and portugueseLanguage in
     * supportedLanguages, it returns that entry. With "de", nothing matches and englishLanguage is
     * returned.
     */
    override fun defaultValue(): FeatureFlag2 {
        val active = supportedLanguages.firstOrNull {
            it.languageTwoLettersLanguageCode == currentLanguageCode()
        }
        return active ?:  englishLanguage
    }

    /**
     * Declared after defaultValue, but as a property it is still initialized in declaration order
     * with the other entries when an instance is constructed.
     */
    override val chineseLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "中文",
        languageTwoLettersRegionCode = "CN",
        languageTwoLettersLanguageCode = "zh",
        languageSelectionTitle = "语言",
        languageSelectionSubTitle = "请选择您的语言",
        languageSelectionButtonNextText = "下一个",
        languageSelectionButtonConfirmText = "保存更改",
        icon = R.drawable.ic_lang_icon_china,
        selected = false
    )

    /**
     * Language tr, region TR; built like the other entries, with selected = false.
     */
    override val turkishLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Türkçe",
        languageTwoLettersRegionCode = "TR",
        languageTwoLettersLanguageCode = "tr",
        languageSelectionTitle = "Dil",
        languageSelectionSubTitle = "Lütfen dilinizi seçiniz",
        languageSelectionButtonNextText = "Sonraki",
        languageSelectionButtonConfirmText = "Değişiklikleri kaydet",
        icon = R.drawable.ic_lang_icon_turkey,
        selected = false
    )

    /**
     * Language ko with region KR; the region code is only stored here, and defaultValue never
     * reads it.
     */
    override val koreanLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "한국의",
        languageTwoLettersRegionCode = "KR",
        languageTwoLettersLanguageCode = "ko",
        languageSelectionTitle = "언어",
        languageSelectionSubTitle = "귀하의 언어를 선택하십시오.",
        languageSelectionButtonNextText = "다음",
        languageSelectionButtonConfirmText = "변경사항 저장",
        icon = R.drawable.ic_lang_icon_south_korea,
        selected = false
    )

    /**
     * Language hi paired with region IN; only "hi" takes part in defaultValue's match.
     */
    override val hindiLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "हिन्दी",
        languageTwoLettersRegionCode = "IN",
        languageTwoLettersLanguageCode = "hi",
        languageSelectionTitle = "भाषा",
        languageSelectionSubTitle = "कृपया अपनी भाषा चुनें",
        languageSelectionButtonNextText = "अगला",
        languageSelectionButtonConfirmText = "पुष्टि करें",
        icon = R.drawable.ic_lang_icon_india,
        selected = false
    )

    /**
     * Language ar paired with region AE; only the language code takes part in defaultValue's
     * match.
     */
    override val arabicLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "العربية",
        languageTwoLettersRegionCode = "AE",
        languageTwoLettersLanguageCode = "ar",
        languageSelectionTitle = "اللغة",
        languageSelectionSubTitle = "يرجى اختيار لغتك",
        languageSelectionButtonNextText = "التالي",
        languageSelectionButtonConfirmText = "حفظ التغييرات",
        icon = R.drawable.ic_lang_icon_arabic,
        selected = false
    )

    /**
     * Language pt with region BR; a device reporting pt for any region matches this entry in
     * defaultValue, since the region is not compared.
     */
    override val portugueseLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Português do Brasil",
        languageTwoLettersRegionCode = "BR",
        languageTwoLettersLanguageCode = "pt",
        languageSelectionTitle = "Idioma",
        languageSelectionSubTitle = "Por favor escolha o seu idioma",
        languageSelectionButtonNextText = "Próximo",
        languageSelectionButtonConfirmText = "Salvar alterações",
        icon = R.drawable.ic_lang_icon_brazil,
        selected = false
    )

    /**
     * Language fr, region FR; the last entry, built like the rest with selected = false.
     */
    override val frenchLanguage: FeatureFlag2 = FeatureFlag2(
        languageName = "Français",
        languageTwoLettersRegionCode = "FR",
        languageTwoLettersLanguageCode = "fr",
        languageSelectionTitle = "Langue",
        languageSelectionSubTitle = "Veuillez sélectionner votre langue",
        languageSelectionButtonNextText = "ensuite",
        languageSelectionButtonConfirmText = "Sauvegarder les changements",
        icon = R.drawable.ic_lang_icon_franch,
        selected = false
    )
}
