/*
 * Decides whether the current app language resolves to English. Each string from the language use
 * case's current-language flow is mapped to the first supported language whose two-letter code
 * appears in it, or else to the list's default. check reads only the first mapped value.
 */
package unnamed

import java.util.Objects
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CheckEnLanguageUseCase(
    private val languageUseCaseApi: LanguageUseCase,
    languages: LanguageListCommon
) {
    private val languageFlow =
        LanguageListFlow(languageUseCaseApi.currentLanguage(), languages)

    suspend fun check():Boolean {
        // Matching is a case-sensitive substring search in list order, so "en-US" maps to an "en"
        // entry; an unmatched value takes the default, whose code then decides the result.
        val isEn = languageFlow.first().languageTwoLettersLanguageCode == "en"
        // Reads the current values again; the results are not used.
        languageFlow.first()
        Objects.toString(languageUseCaseApi.currentLanguage().first())
        return isEn
    }

    private class LanguageListFlow(
        private val flow : Flow<String>,
        private val languages: LanguageListCommon,
    ):Flow<FeatureFlag2>{
        override suspend fun collect(collector: FlowCollector<FeatureFlag2>) {
            flow.collect(LanguageFilterCollector(collector, languages))
        }

        private class LanguageFilterCollector(
            private val collector: FlowCollector<FeatureFlag2>,
            private val languages: LanguageListCommon
        ):FlowCollector<String>{
            override suspend fun emit(value: String) {
                collector.emit(
                    languages.supportedLanguages.find { value.contains(it.languageTwoLettersLanguageCode, false) }
                        ?: languages.defaultValue()
                )
            }
        }

    }

}
