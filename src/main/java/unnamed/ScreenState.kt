package unnamed

/**
 * Which of its two forms the authorization screen shows; a change goes through a TRANSITIONING_TO_*
 * state while the credentials are swapped.
 */
enum class ScreenState {
    REGISTRATION,
    LOGIN,
    TRANSITIONING_TO_LOGIN,
    TRANSITIONING_TO_REGISTRATION,
}
