/*
 * Shows the welcome chat screen: a RecyclerView of chat messages whose adapter callbacks, like the
 * three buttons, turn into WelcomeChatAction values passed to the view model. The view model comes
 * from the injected factory, and WelcomeChatLaunchJob collects its state on the view's lifecycle
 * scope. Back presses go to WelcomeChatBackCallback, which is registered against the view
 * lifecycle, so it is removed when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.base.feature.registration.screens.chat.SmoothLayoutManager
import kotlinx.coroutines.launch

class WelcomeChatFragment2(
    val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<WelcomeChatViewModel, WelcomeChatFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WelcomeChatFragmentBinding =
        WelcomeChatFragmentBinding::inflate

    override fun viewModelLazy(): Lazy<WelcomeChatViewModel> = viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            WelcomeChatBackCallback()
        )

        binding.messagesRecycler.layoutManager = SmoothLayoutManager(this)
        // Each adapter lambda only forwards to onAction, except the scroll callback, which stays
        // in the fragment because it needs the RecyclerView.
        binding.messagesRecycler.adapter = ChatAdapter(
            startChatAction = {
                viewModel!!.onAction(WelcomeChatAction.Start)
            },
            continueChatAction = {
                viewModel!!.onAction(WelcomeChatAction.Continue(forceSend = false))
            },
            groupAnimationEnded = {
                viewModel!!.onAction(WelcomeChatAction.GroupAnimationEnded(it))
            },
            scrollAction = { scrollToBottom() },
            markAsAnimated = {
                viewModel!!.onAction(WelcomeChatAction.MarkAsAnimated(it))
            },
            askQuestionAction = {
                viewModel!!.onAction(WelcomeChatAction.AskQuestion(it, requireContext()))
            }
        )

        val messagesState = viewModel!!.stateValue
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // The state is collected only while the view is at least STARTED.
            WelcomeChatLaunchJob(owner, Lifecycle.State.STARTED, messagesState, this@WelcomeChatFragment2).run()
        }
        binding.readyCreateAccountBtn.setOnClickListener {
            viewModel!!.onAction(WelcomeChatAction.ReadyCreateAccount)
        }
        binding.createAccountBtn.setOnClickListener {
            viewModel!!.onAction(WelcomeChatAction.CreateAccount)
        }
        binding.logInBtn.setOnClickListener {
            viewModel!!.onAction(WelcomeChatAction.LogIn)
        }
    }

    fun scrollToBottom() {
        // The target position is the message count, one past the last message's index; with 5
        // messages it scrolls toward position 5.
        val index = viewModel!!.stateValue.value.messages.size
        // Posting runs the scroll later on the view's message queue rather than inside the current
        // callback.
        binding.messagesRecycler.post { binding.messagesRecycler.smoothScrollToPosition(index) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
