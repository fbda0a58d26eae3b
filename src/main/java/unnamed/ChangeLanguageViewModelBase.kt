package unnamed

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel to change the App's language
 */
class ChangeLanguageViewModelBase constructor(
    val languages: LanguageListCommon,
    private val events: EventsFlowsProvider,
    private val appRepositoryApi: CommonApi,
) : BaseViewModel() {

    /**
     * Starts in supportedLanguages order. onInit later replaces it with the sorted list that has the
     * current language first.
     */
    private val _languageList = MutableStateFlow(languages.supportedLanguages)
    /**
     * Stays null until onInit resolves the current language. Until then no entry in languageList
     * is marked selected.
     */
    private val _selectedLanguage = MutableStateFlow<FeatureFlag2?>(null)

    /**
     * This is combined state which is using two flows inside to update and public it for observable updates
     * (languageList and  selectedLanguage)
     */
    val languageList = combine(_languageList, _selectedLanguage) { languageList, selectedLanguage ->
        languageList.map { language ->
            FeatureFlag2(
                language.languageName,
                language.languageTwoLettersRegionCode,
                language.languageTwoLettersLanguageCode,
                language.languageSelectionTitle,
                language.languageSelectionSubTitle,
                language.languageSelectionButtonNextText,
                language.languageSelectionButtonConfirmText,
                language.icon,
                language.languageTwoLettersLanguageCode == selectedLanguage?.languageTwoLettersLanguageCode
            )
        }
    }

    override fun onInit() {
        // Runs off the main thread. The current-language lookup is moved to the IO dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            val languageList = languages.supportedLanguages
            _selectedLanguage.value = withContext(Dispatchers.IO) {
                suspend {
                    CurrentLanguageSuspend(languageList, this@ChangeLanguageViewModelBase)()
                }()
            }

            // The list is only reordered when a current language was found.
            _selectedLanguage.value?.let {
                languageList.toMutableList().apply {
                    if (size > 1) {
                        sortWith(LanguageComparator())
                    }
                    // Removing and then inserting at index 0 puts the selected language first,
                    // e.g. sorted [A, B, C] with B selected gives [B, A, C]. If no element equals
                    // it, it is still inserted.
                    remove(it)
                    add(0, it)
                }.also { list ->
                    _languageList.value = list
                }
            }
        }
    }

    /** Marks [language] as the chosen one; [updateLanguage] commits it. */
    fun selectLanguage(language: FeatureFlag2) {
        _selectedLanguage.value = language
    }

    /**
     * Commit the selected language by updating the Language in the App AND the BackEnd
     */
    suspend fun updateLanguage() {

        // Selecting the default language returns early, so no locale change, backend request or
        // event happens.
        if (_selectedLanguage.value?.languageTwoLettersLanguageCode == languages.defaultValue().languageTwoLettersLanguageCode) {
            // no change is made
            return
        }

        /* Set selected language */
        _selectedLanguage.filterNotNull().first().also { language ->
            LocaleListCompat.forLanguageTags(language.languageTwoLettersLanguageCode).let { appLocales ->
                /* Change the language within the App */
                AppCompatDelegate.setApplicationLocales(appLocales)
            }
        }

        /* Update Language also in the Backend */
        AppScope.launch(
            Dispatchers.IO
        ) {
            // Launched in AppScope, so the request is not cancelled with this caller. The event
            // below does not wait for it.
            appRepositoryApi.sendRequest(
                languages.getLocaleTag(_selectedLanguage.filterNotNull().first())
            )
        }

        events.languageChangedEvents.emit(Unit)
    }
}
