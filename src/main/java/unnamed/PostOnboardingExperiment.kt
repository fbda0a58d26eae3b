package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * A local experiment, decided on the device: whether new users go through the post-onboarding
 * screens (and the support screen leaves out its tutorials). [testGroup] reads the device's group;
 * a device in no group is in the control group.
 */
class PostOnboardingExperiment(private val testGroup: () -> Boolean) {
    @JvmOverloads
    constructor(enabled: Boolean = false) : this({ enabled })

    /** The experiment over the group stored on the device ([PostOnboardingGroupPreference]). */
    constructor(group: PostOnboardingGroupPreference) : this({ runBlocking { group.flow.first() } })

    fun isEnabled(): Boolean = testGroup()
}

/** The same experiment under the name the support screen takes it by. */
typealias OnboardingLocalExperimentApi = PostOnboardingExperiment

/** The device's group in the post-onboarding experiment: true for the test group; unset, the control group. */
class PostOnboardingGroupPreference(preferencesRepository: PreferencesRepository) : BooleanPreference(preferencesRepository) {
    override val keyName = "POST_ONBOARDING_TEST_GROUP"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}
