package unnamed

import androidx.transition.TransitionManager

/** A plain robot message; it fades in once, then is marked as animated. */
class RobotMessageViewHolder(
    private val binding: RobotMessageBinding,
    private val markAsAnimated: (WelcomeChatMessage) -> Unit,
) : ChatViewHolder<WelcomeChatMessage>(binding.root) {

    override fun bind(item: WelcomeChatMessage, payloads: List<Any?>?) {
        if (item !is WelcomeChatMessage.RobotMessage) return
        binding.message.setMessage(item.text, true)
        if (!item.animated) {
            TransitionManager.beginDelayedTransition(binding.root, TransitionUtils.createTransition(binding.message, 1))
            markAsAnimated(item)
        }
    }
}
