package unnamed

/**
 * Holds the onboarding pages in the order given.
 */
data class NewOnboardingData(
    val pagesData: List<OnboardingPage>
)

/** The same pages under the name the onboarding module and tutorial screen take them by. */
typealias OnboardingData = NewOnboardingData
