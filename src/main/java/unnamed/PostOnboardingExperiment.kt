package unnamed

/**
 * A local experiment, decided on the device: whether new users go through the post-onboarding
 * screens (and the support screen leaves out its tutorials). Off unless built enabled.
 */
class PostOnboardingExperiment @JvmOverloads constructor(private val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}

/** The same experiment under the name the support screen takes it by. */
typealias OnboardingLocalExperimentApi = PostOnboardingExperiment
