/*
 * Feedback is idle, closed, a draft with a rate and optional comment, or sent.
 */
package unnamed

sealed class FeedbackState {
    object Idle   : FeedbackState()
    object Closed : FeedbackState()
    data class Draft(val rate: String, val comment: String? = null)
        : FeedbackState()
    data class Sent(val rate: String) : FeedbackState()
}
