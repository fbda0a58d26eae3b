package unnamed

/** One answer the user can pick to a welcome chat question. */
data class Answer(val text: String)
