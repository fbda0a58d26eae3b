package unnamed

/**
 * Where the user came from when the post-onboarding screens open: Other until the registration
 * screen marks itself shown.
 */
enum class ScreenSource {
    Other, Registration
}
