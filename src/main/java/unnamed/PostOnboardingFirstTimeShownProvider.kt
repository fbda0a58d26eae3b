package unnamed

/** The post-onboarding screen source, as the launch and registration callbacks know the store. */
typealias PostOnboardingFirstTimeShownProvider = StatusStore
