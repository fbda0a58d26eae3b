/*
 * Renders each chat view state on the fragment. It submits the messages to the chat adapter, then
 * either fades in the buttons the state lists or fades out a visible button container once none
 * remain.
 */
package unnamed

import android.view.View
import androidx.transition.TransitionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class WelcomeChatCollector(
    private val scope: CoroutineScope,
    private val fragment: WelcomeChatFragment2,
) : FlowCollector<ChatViewState> {

    override suspend fun emit(value: ChatViewState) {
        with(fragment) {
            with(value) {
                with(binding) {
                    val adapter: ChatAdapter = messagesRecycler.adapter as ChatAdapter
                    adapter.submitList(messages)
                    if (buttons.isNotEmpty()) {
                        // A lone button waits 1500 ms before its 500 ms fade, so it finishes
                        // appearing about 2 s after the state arrives. Several buttons fade in at
                        // once.
                        val isSingle = buttons.count() == 1

                        val t = FadeTransition().apply {
                            duration = 500
                            addTarget(buttonContainer)
                            mode = 1

                            if (isSingle) {
                                startDelay = 1500
                            }
                        }

                        // The transition must start before the visibility changes, so it captures
                        // both the before and the after layout.
                        TransitionManager.beginDelayedTransition(fragment.binding.root, t)

                        // Each button is visible only if the state lists its value. For example,
                        // [LOGIN] shows logInBtn and hides the other two.
                        readyCreateAccountBtn.visibility =
                            if (buttons.any { it == ChatButton.READY_CREATE_ACC })
                                View.VISIBLE
                            else View.GONE

                        createAccountBtn.visibility =
                            if (buttons.any { it == ChatButton.REGISTER })
                                View.VISIBLE
                            else View.GONE


                        logInBtn.visibility =
                            if (buttons.any { it == ChatButton.LOGIN })
                                View.VISIBLE
                            else View.GONE

                        buttonContainer.visibility = View.VISIBLE
                        fragment.scrollToBottom()
                    } else {
                        // Only a container that is visible is faded out; otherwise there is
                        // nothing to hide, so the list just scrolls to the latest message.
                        if (buttonContainer.visibility == View.VISIBLE) {
                            val t = FadeTransition().apply {
                                duration = 100
                                mode = 2
                            }
                            TransitionManager.beginDelayedTransition(fragment.binding.root, t)


                            buttonContainer.visibility = View.GONE
                        } else {
                            fragment.scrollToBottom()
                        }
                    }
                }
            }
        }
    }
}
