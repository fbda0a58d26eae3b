package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

/**
 * A push tag's sent flag, stored as a Boolean under key: false until the tag has been sent.
 */
abstract class PreferenceUseCase(
    private val preferencesRepository: PreferencesRepository,
) : PushHandler {
    abstract val key: String

    private val flag by lazy {
        object : KeyedUseCase<Boolean> {
            override val keyName = this@PreferenceUseCase.key
            override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
            override val defaultValue = false
        }
    }

    override suspend fun isSent(): Boolean = preferencesRepository.observe(flag).first()

    override suspend fun markSent() {
        preferencesRepository.execute(flag) { true }
    }
}
