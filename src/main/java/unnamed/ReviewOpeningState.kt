package unnamed

/** Where the rate dialog's opening stands; a stored index outside the entries reads as PENDING. */
enum class ReviewOpeningState {
    PENDING
}

/** The device-side experiment that lets the in-app review show (InAppReviewGate). */
fun interface InAppReviewLocalExperiment {
    fun isActive(): Boolean
}
