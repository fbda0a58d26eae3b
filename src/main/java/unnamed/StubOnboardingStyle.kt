package unnamed

/** How a stub onboarding page is drawn: plain, or with its checkbox rows shown. */
enum class StubOnboardingStyle {
    Default, WithCheckboxes
}
