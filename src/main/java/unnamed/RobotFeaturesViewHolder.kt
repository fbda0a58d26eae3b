package unnamed

import android.widget.TextView
import androidx.transition.TransitionManager

/** The robot's feature list: one line of text with its icon per [FeatureItem]. */
class RobotFeaturesViewHolder(
    private val binding: RobotFeaturesBinding,
    private val markAsAnimated: (WelcomeChatMessage) -> Unit,
) : ChatViewHolder<WelcomeChatMessage>(binding.root) {

    override fun bind(item: WelcomeChatMessage, payloads: List<Any?>?) {
        if (item !is WelcomeChatMessage.RobotFeatures) return
        if (!item.animated) {
            TransitionManager.beginDelayedTransition(binding.root, TransitionUtils.createTransition(binding.featuresContainer, 1))
        }
        binding.featuresContainer.removeAllViews()
        item.items.forEach { feature ->
            binding.featuresContainer.addView(TextView(binding.root.context).apply {
                text = feature.text
                setCompoundDrawablesRelativeWithIntrinsicBounds(feature.icon, 0, 0, 0)
            })
        }
        if (!item.animated) markAsAnimated(item)
    }
}
