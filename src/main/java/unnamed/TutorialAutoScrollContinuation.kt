/*
 * Starts the view model's scroll timer only after the fragment is ready.
 */
package unnamed

suspend fun TutorialFragment.tutorialAutoScrollContinuation() {
    awaitFragmentReady(this)
    viewModel.startScrollTimer()
}
