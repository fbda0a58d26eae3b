package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** Whether the post-onboarding screens were passed; false until stored. */
class PostOnboardingPassedUseCase(
    preferencesRepository: PreferencesRepository,
) : BooleanPreference(preferencesRepository) {
    override val keyName = "POST_ONBOARDING_PASSED"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false

    fun valueFlow(): Flow<Boolean> = flow

    /** Stores what [block] returns. */
    suspend fun markPassed(block: suspend () -> Boolean) = update(block)
}

/** The same use case under the name the post-onboarding view model takes it by. */
typealias PostOnboardingPassedUseCaseApi = PostOnboardingPassedUseCase
