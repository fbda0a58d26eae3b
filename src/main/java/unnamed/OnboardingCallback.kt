package unnamed

/** Told when the user is done with an onboarding screen (the tutorial), to move on from it. */
interface OnboardingCallback {
    suspend fun onDoneClick()
}

/** The same callback under the name the tutorial view model takes it by. */
typealias TutorialCallback = OnboardingCallback
