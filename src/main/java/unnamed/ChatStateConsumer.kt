/*
 * Observes a LiveData feed and folds each value into a chat view model's mediator state. The
 * constructor used fixes one of two modes. One mode treats values as PendingState, copies it into
 * the current state and flags a pending message. The other treats values as AgentState, pushes the
 * current state to the view model and sends any pending message once an agent is online.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.fensanix.sdk.ui.chat.JivoChatViewModel

class ChatStateConsumer private constructor(
    private val kind: Int,
    private val viewModel: JivoChatViewModel,
    private val stateHolder: MediatorLiveData<JivoChatViewModel.State>,
) : Observer<Any?> {
    /**
     * Argument order alone picks the mode: view model first gives kind 1 (agent updates), state
     * holder first gives kind 0 (pending updates).
     */
    constructor(
        viewModel: JivoChatViewModel,
        stateHolder: MediatorLiveData<JivoChatViewModel.State>
    ) : this(1, viewModel, stateHolder)

    constructor(
        stateHolder: MediatorLiveData<JivoChatViewModel.State>,
        viewModel: JivoChatViewModel,
    ) : this(0, viewModel, stateHolder)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val pendingState = value as PendingState
                val currentState = stateHolder.value
                // With no state in the holder yet the copy is null, and the holder is set to null.
                val copy = currentState?.copy(pendingState = pendingState)
                stateHolder.value = copy

                if (pendingState.message != null) viewModel.hasPendingMessage.value = true
            }
            else -> {
                val agentState: AgentState = value as AgentState
                // Agent updates are ignored until the holder has a state.
                val state: JivoChatViewModel.State = stateHolder.value
                    ?: return
                viewModel.updateState(state)

                // If no agent reports Online, the message stays pending for a later update.
                val isAnyAgentOnline = agentState.agents.any { it.status == AgentStatus.Online }
                if (isAnyAgentOnline) {
                    stateHolder.value?.let {
                        it.pendingState.message?.let { message ->
                            viewModel.sendMessage(message)
                            // The store is cleared only after sendMessage, so a message is dropped
                            // from it only once it has been handed on.
                            viewModel.pendingMessageStore.clear()
                        }
                    }
                }
            }
        }
    }
}
