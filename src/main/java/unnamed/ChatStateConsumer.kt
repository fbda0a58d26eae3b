package unnamed

class ChatStateConsumer private constructor(
    private val kind: Int,
    private val viewModel: ChatViewModel,
    private val stateHolder: xj5<ChatViewModel.State>,
) : w56<Any?> {
    /**
     * Argument order picks the kind: this order handles AgentState values.
     */
    constructor(
        viewModel: ChatViewModel,
        stateHolder: xj5<ChatViewModel.State>
    ) : this(1, viewModel, stateHolder)

    /**
     * This order handles PendingState values.
     */
    constructor(
        stateHolder: xj5<ChatViewModel.State>,
        viewModel: ChatViewModel,
    ) : this(0, viewModel, stateHolder)

    override fun d(value: Any?) {
        when (kind) {
            0 -> {
                val pendingState = value as PendingState
                val currentState = stateHolder.e()
                // With no current state, null is posted.
                val copy = currentState?.copy(pendingState = pendingState)
                stateHolder.n(copy)

                // The flag is only ever set to true here.
                if (pendingState.message != null) viewModel.hasPendingMessage.m(true)
            }
            else -> {
                val agentState: AgentState = value as AgentState
                val state: ChatViewModel.State = stateHolder.e()
                    ?: return
                viewModel.updateState(state)

                val isAnyAgentOnline = agentState.agents.any { it.status == AgentStatus.Online }
                // The pending message is sent and the store cleared only when some agent is
                // Online.
                if (isAnyAgentOnline) {
                    stateHolder.e()?.let {
                        it.pendingState.message?.let { message ->
                            viewModel.sendMessage(message)
                            viewModel.pendingMessageStore.clear()
                        }
                    }
                }
            }
        }
    }
}
