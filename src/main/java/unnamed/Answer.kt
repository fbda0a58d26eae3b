package unnamed

/** One answer the user can pick to a welcome chat question. */
data class Answer(val text: String, val isValid: Boolean = false)

/** ReregistrationContent's name for [Answer]. */
typealias AnswerOption = Answer
