/*
 * Binds a welcome-chat group item into a scene container that shows one of two layouts: a list of
 * the group's questions, or one chosen question with two robot answers. Tapping a listed question
 * fills the answer layout and reports its position through askQuestionAction. Without a chosen
 * question, the list is revealed with a transition after a post, then the holder scrolls and
 * reports its adapter position. Items of other message types are left unbound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Scene
import androidx.transition.TransitionManager
import unnamed.TransitionUtils.createTransition
import unnamed.TransitionUtils.setMessageSpacing

internal class GroupMessageViewHolder(
	private val binding: GroupMessageBinding,
	private val animationEnded: (Int) -> Unit,
	val scrollAction: () -> Unit,
	private val askQuestionAction: (Int) -> Unit,
) : ChatViewHolder<WelcomeChatMessage>(binding.root) {

	/**
	 * Both layouts are inflated once per holder without being attached, and each bind swaps one
	 * into sceneContainer through Scene.enter.
	 */
	private val groupViews = GroupBinding.inflate(LayoutInflater.from(binding.root.context),
		binding.sceneContainer, false)
	private val questionViews = QuestionBinding.inflate(LayoutInflater.from(binding.root.context),
		binding.sceneContainer, false)

	override fun bind(item: WelcomeChatMessage, payloads: List<Any?>?) {
		if (item is WelcomeChatMessage.Group) {
			// a group not yet played and without an answered question starts on the question list
			// scene; an answered one shows the question and its answers
			val viewBinding = if (item.questionItem == null && !item.animated)
				groupViews else questionViews
			Scene(binding.sceneContainer, viewBinding.root).enter()
			groupViews.groupText.text = item.groupText
			// questions are added only on a full bind, not on a payload update
			if (payloads.isNullOrEmpty()) {
				groupViews.questionContainer.removeAllViews()
				item.groupQuestions.forEachIndexed { pos, question ->
					val layout = GroupItemBinding.inflate(LayoutInflater.from(binding.root.context), null, false).apply {
						questionText.text = question.text
						root.setOnClickListener {
							bindRobotMessages(question)
							askQuestionAction(pos)
						}
					}
					groupViews.questionContainer.addView(layout.root)
				}
			}
			// A chosen question's two answers are shown at once, with no transition.
			item.questionItem?.let {
				bindRobotMessages(it)
				showGroup(questionViews.message1, false)
				showGroup(questionViews.message2, false)
			}
			if (item.questionItem == null) {
				// Posting defers the reveal, scroll and callback until after the current UI work.
				binding.root.post {
					showGroup(groupViews.root, true)
					scrollAction()
					animationEnded(adapterPosition)
				}
			}
		}
	}

	/** The answer's two messages, which the answer's animation shows one after the other. */
	val viewBinding get() = questionViews

	val animationEndedAction get() = animationEnded

	companion object {
		const val VIEW_TYPE = 0
	}

	fun bindRobotMessages(question: QuestionItem) {
		with(questionViews) {
			questionContainer.questionText.text = question.text
			// Expects at least two answers, because indexes 0 and 1 are read directly.
			message1.setMessage(question.answers[0].text, true)
			message2.setMessage(question.answers[1].text, false)
		}
	}

	fun showGroup(group: ViewGroup, animate: Boolean) {
		if (animate) {
			// The delayed transition has to begin before the visibility change so that the change
			// is animated.
			TransitionManager.beginDelayedTransition(binding.sceneContainer, createTransition(group, 1))
		}
		group.visibility = View.VISIBLE
		group.setMessageSpacing(false)
	}
}
