package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * A local experiment, decided on the device: whether users who passed the tutorial skip the
 * re-registration screens (the test variant). Off, the control variant, unless built enabled or the
 * device's stored group is the test group.
 */
class ReRegistrationRemovedLocalExperiment(private val testGroup: () -> Boolean) {
    @JvmOverloads
    constructor(testVariant: Boolean = false) : this({ testVariant })

    /** The experiment over the group stored on the device ([ReRegistrationRemovedGroupPreference]). */
    constructor(group: ReRegistrationRemovedGroupPreference) : this({ runBlocking { group.flow.first() } })

    fun isEnabled(): Boolean = testGroup()

    fun isTestVariant(): Boolean = testGroup()
}

/** The device's group in the re-registration experiment: true for the test group; unset, the control group. */
class ReRegistrationRemovedGroupPreference(preferencesRepository: PreferencesRepository) : BooleanPreference(preferencesRepository) {
    override val keyName = "RE_REGISTRATION_REMOVED_TEST_GROUP"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}

/** The same experiment under the name the tutorial's done callback takes it by. */
typealias ReRegistrationExperiment = ReRegistrationRemovedLocalExperiment
