package unnamed

/** Which screen opened the post-onboarding flow (its state flow of ScreenSource). */
typealias FirstTimeShownProvider = StatusStore
