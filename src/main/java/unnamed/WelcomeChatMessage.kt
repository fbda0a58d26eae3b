package unnamed

/**
 * A message of the welcome chat (the support chat's message is [ChatMessage]). The subtypes are
 * ChatAdapter's view types; [animated] is set once the message's holder has played its entry.
 */
sealed class WelcomeChatMessage {
    open val buttons: List<ChatButton>? = null
    var animated: Boolean = false

    /** Equal messages keep their content while their animated flag is the same. */
    fun isSameContent(other: WelcomeChatMessage): Boolean = this == other && animated == other.animated

    /** The robot's greeting with the start button. */
    data class Start(val text: String) : WelcomeChatMessage()

    /** A plain robot message. */
    data class RobotMessage(val text: String) : WelcomeChatMessage()

    /** The robot's feature cards, shown with [buttons]. */
    data class RobotFeatures(override val buttons: List<ChatButton>, val items: List<FeatureItem>) : WelcomeChatMessage()

    /** The user's reply [text] and the robot's answer to it. */
    data class UserQuestion(val text: String, val answerOption: AnswerOption) : WelcomeChatMessage()

    /** A group of questions the user may ask; [questionItem] is the one asked, if any. */
    data class Group(
        val groupText: String,
        override val buttons: List<ChatButton>,
        val groupQuestions: List<QuestionItem>,
        val questionItem: QuestionItem? = null,
    ) : WelcomeChatMessage()
}
