package unnamed

/**
 * The user's reply and the robot's answer under it; the continue button shows the next message
 * and then hides.
 */
class UserQuestionViewModel(
    private val binding: UserQuestionBinding,
    private val continueAction: () -> Unit,
    private val markAsAnimated: (WelcomeChatMessage) -> Unit,
) : ChatViewHolder<WelcomeChatMessage>(binding.root) {

    override fun bind(item: WelcomeChatMessage, payloads: List<Any?>?) {
        if (item !is WelcomeChatMessage.UserQuestion) return
        binding.userText.text = item.text
        binding.answer.setMessage(item.answerOption.text, true)
        binding.continueButton.visibility = if (item.animated) android.view.View.GONE else android.view.View.VISIBLE
        binding.continueButton.setOnClickListener {
            it.visibility = android.view.View.GONE
            markAsAnimated(item)
            continueAction()
        }
    }
}
