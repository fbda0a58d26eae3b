package unnamed

/** The robot's greeting; its button starts the chat and then hides. */
class StartMessageViewHolder(
    private val binding: StartMessageBinding,
    private val startAction: () -> Unit,
) : ChatViewHolder<WelcomeChatMessage>(binding.root) {

    override fun bind(item: WelcomeChatMessage, payloads: List<Any?>?) {
        if (item !is WelcomeChatMessage.Start) return
        binding.message.setMessage(item.text, true)
        binding.startButton.setOnClickListener {
            it.visibility = android.view.View.GONE
            startAction()
        }
    }
}
