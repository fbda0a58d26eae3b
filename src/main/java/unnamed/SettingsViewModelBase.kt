/*
 * Exposes settings state for a screen: the two one-click preference flows are passed through
 * unchanged, and the language code flow is mapped to Language objects. LanguageFlow is cold: each
 * collect wraps the downstream collector in a LanguageCollector and collects the upstream codes
 * through it. Each emitted code therefore yields exactly one Language emission, in the same order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SettingsViewModelBase(
    languages: LanguageListCommon,
    public val lastOpenScreenProvider: LastOpenScreenProvider,
    public val settingsCallbacks: SettingsCallbacks,
    public val oneClickDealsUseCase: BasePreferenceBoolean2,
    public val oneClickStopRobotUseCase: BooleanPreferenceSource,
    languageUseCase: LanguageUseCase
) : BaseViewModel() {

    public val oneClickDealsEnabled: Flow<Boolean>
    public val oneClickStopEnabled: Flow<Boolean>
    public val languageFlow: LanguageFlow

    init {
        this.oneClickDealsEnabled = oneClickDealsUseCase.flow
        this.oneClickStopEnabled = oneClickStopRobotUseCase.flow

        // languageUseCase is read only here and is not kept as a field.
        val codes = languageUseCase.flow()

        this.languageFlow = LanguageFlow(codes, languages)
    }

    public class LanguageFlow(public val upstream: Flow<String>, public val languages: LanguageListCommon) : Flow<Language> {
        public override suspend fun collect(collector: FlowCollector<Language>) {
            val languageCollector = LanguageCollector<Language>(collector, this.languages)
            this.upstream.collect(languageCollector)
        }

        public class LanguageCollector<T>(
            public val downstream: FlowCollector<Language>,
            public val languages: LanguageListCommon
        ) : FlowCollector<String> {
            public override suspend fun emit(value: String) {
                val code = value
                // Falls back to the default language when no entry has this code.
                val match = languages.supportedLanguages.firstOrNull { it.languageTwoLettersLanguageCode == code }
                // With supported codes en and de, "de" emits the de entry while "fr" emits
                // defaultValue(), and if codes repeat the first match wins.
                val language = if (match == null) languages.defaultValue() else match
                downstream.emit(language)
            }
        }
    }
}
