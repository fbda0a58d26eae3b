package unnamed

/** Where the post-onboarding screens go when the user finishes, skips or closes them. */
interface PostOnboardingCallbacks {
    /** The demo chart was finished after registration. */
    fun complete()

    /** The demo chart was finished when opened from elsewhere than registration. */
    fun completeFromOtherSource()

    fun onClose()

    fun onFinish()
}
