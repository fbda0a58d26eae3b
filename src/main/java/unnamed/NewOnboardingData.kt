package unnamed

/**
 * Holds the onboarding pages in the order given.
 */
data class NewOnboardingData(
    val pagesData: List<OnboardingPage>
)
