package unnamed

/** The demo bet's countdown: whether it runs, and the time left as mm:ss. */
data class PostOnboardingTimerState(val isActive: Boolean, val timer: String)
