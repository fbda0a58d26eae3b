package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's current language as a BCP 47 tag ("en", "pt-BR"). MainActivity sets it from the
 * app locale on every resume; settings, feature flags and language checks follow the flow.
 */
class LanguageUseCase {
    private val language = MutableStateFlow(Locale.getDefault().toLanguageTag())

    fun setLanguage(languageTag: String) {
        language.value = languageTag
    }

    fun currentLanguage(): Flow<String> = language

    fun getLanguageFlow(): Flow<String> = language

    fun flow(): Flow<String> = language
}

/** The use case under the name MainActivity takes it by. */
typealias LanguageUseCaseApi = LanguageUseCase
