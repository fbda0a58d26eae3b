package unnamed

/**
 * Where the user came from when the post-onboarding screens open: Other until the registration
 * screen marks itself shown.
 */
enum class ScreenSource {
    Other, Registration
}

/** Where the post-onboarding chart was opened from, under the name its state collector reads it by. */
typealias UserCategory = ScreenSource
