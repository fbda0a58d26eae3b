/*
 * An event with a message and a question, read from the JSON fields text and question_text.
 */
package unnamed

data class StartQuestionProperty(
    @field:JsonField("text") val message: String,
    @field:JsonField("question_text") val question: String
) : BaseEvent()
