/*
 * Immutable FAQ item: its type, three integers for question, answer and icon, and two argument
 * lists that default to null.
 */
package unnamed

data class FaqItemUI(
    val itemType: FaqItemType,
    val questionTextRes: Int,
    val answerTextRes: Int,
    val iconRes: Int,
    val argsAnswer: List<String>? = null,
    val argsQuestion: List<Int>? = null
)
