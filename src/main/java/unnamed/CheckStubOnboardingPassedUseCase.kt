package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Whether the stub onboarding pages were passed; false until stored, so a fresh install sees
 * them before the stub screen.
 */
class CheckStubOnboardingPassedUseCase(
    preferencesRepository: PreferencesRepository
) : BooleanPreference(preferencesRepository) {
    override val keyName = "stub_onboarding_passed"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false

    fun observePassed(): Flow<Boolean> = flow
}
