/*
 * Value holder pairing a question's text with its answers; equality compares both fields.
 */
package unnamed

data class QuestionItem(
    val text: String,
    val answers: List<Answer>,
)
