package unnamed

import androidx.datastore.preferences.core.Preferences

/** Whether the tutorial slides were passed; false until the tutorial records it. */
class TutorialPassedValueUseCase(
    preferencesRepository: PreferencesRepository,
) : BooleanPreferenceBase(preferencesRepository) {
    override val keyName = "TUTORIAL_PASSED"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}

/** The same use case under the name the tutorial screen takes it by. */
typealias TutorialPassedValueUseCaseApi = TutorialPassedValueUseCase
