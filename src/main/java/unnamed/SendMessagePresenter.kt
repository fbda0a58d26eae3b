/*
 * Keeps a list of chat messages in a state store and changes it only through update objects passed
 * to updateStateInRepositoryThread. A client message is appended, and its side effect queues a
 * second update, delayed 5000 ms, that turns each message with the same context into its sent
 * form. A socket message is matched to stored messages by context, and each match is dropped,
 * converted to a history message and handed to the caller's doAfter.
 */
package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import kotlinx.coroutines.flow.StateFlow

class SendMessagePresenter(
    schedulers: ExecutorProvider,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository,
) : StatefulViewModel<SendMessageState>(schedulers, name = "SendMessage", initialState = SendMessageState()), JivoChatSocket {

    override fun observeState(): StateFlow<SendMessageState> = stateStore.state

    /**
     * Only appends here; the delivered mark is queued afterwards by the update's side effect.
     */
    override fun sendClientMessage(clientMessage: ClientMessage) {
        updateStateInRepositoryThread(
            update = AppendMessageUpdate(clientMessage, presenter = this)
        )
    }

    /**
     * doAfter is called from inside the reducer, once for each stored message whose context equals
     * the socket message's context.
     */
    override fun sendSocketMessage(socketMessage: SocketMessage, doAfter: Function1<ChatMessage, Unit>) {
        updateStateInRepositoryThread(
            update = ReplaceMessageUpdate(
                message = socketMessage,
                presenter = this,
                doAfter = doAfter,
            )
        )
    }

    private fun markMessageDelivered(messageId: String) {
        updateStateInRepositoryThread(
            withDelayMillis = 5000L,
            update = MarkMessageDeliveredUpdate(
                messageId = messageId
            )
        )
    }

    class AppendMessageUpdate(
        private val message: ClientMessage,
        private val presenter: SendMessagePresenter,
    ) : Function1<StatefulViewModel.StateUpdateBuilder<SendMessageState>, Unit> {
        override fun invoke(builder: StatefulViewModel.StateUpdateBuilder<SendMessageState>) {
            with(builder) {
                // Registers the append reducer first, then the side effect that schedules the
                // delivered mark.
                mapState(AddMessageReducer(message))
                onUpdated(AddMessageSideEffect(presenter, message))
            }
        }

        class AddMessageReducer(private val message: ClientMessage) : Function1<SendMessageState, SendMessageState> {
            override fun invoke(prev: SendMessageState): SendMessageState {
                // Copies the old list into a new one with room for one more, so the previous
                // state's list is left unmodified. For example, [A, B] plus C gives [A, B, C].
                val newMessages = buildList(prev.messages.size + 1) {
                    addAll(prev.messages)
                    add(message)
                }
                val new = prev.copy(
                    messages = newMessages
                )
                return new
            }
        }

        class AddMessageSideEffect(
            private val presenter: SendMessagePresenter,
            private val message: ClientMessage,
        ) : Function1<SendMessageState, Unit> {
            override fun invoke(updated: SendMessageState) {
                with(presenter) {
                    // Ignores the updated state and uses the message's context as the id to mark.
                    markMessageDelivered(message.context)
                }
            }
        }
    }

    class ReplaceMessageUpdate(
        private val message: SocketMessage,
        private val presenter: SendMessagePresenter,
        private val doAfter: Function1<ChatMessage, Unit>,
    ) : Function1<StatefulViewModel.StateUpdateBuilder<SendMessageState>, Unit> {
        override fun invoke(builder: StatefulViewModel.StateUpdateBuilder<SendMessageState>) {
            with(builder) {
                val messageId = message.context

                // The query is true only when some message carries this context, and it is false
                // for a null context.
                whenChanged(ContainsMessageIdQuery(messageId))
                mapState(ReplaceMessageReducer(messageId, message, presenter, doAfter))
            }
        }

        class ReplaceMessageReducer(
            private val messageId: String?,
            private val message: SocketMessage,
            private val presenter: SendMessagePresenter,
            private val doAfter: Function1<ChatMessage, Unit>,
        ) : Function1<SendMessageState, SendMessageState> {
            override fun invoke(prev: SendMessageState): SendMessageState {
                // Rebuilds the list without any message whose context equals messageId. For
                // example, contexts "1" and "2" with messageId "2" leave only the first message,
                // and the second is converted and handed on.
                val newMessages = buildList(prev.messages.size - 1, builderAction = builderAction@{
                    for (msg in prev.messages) {
                        if (msg.context == messageId) {
                            // The socket message's text becomes the history record id, and null
                            // text becomes an empty string.
                            val recordMessageId = message.text ?: ""
                            val newMessage = msg.toHistoryMessage(
                                recordMessageId,
                                presenter.profileRepository.id,
                            )

                            // The converted message is added to the history repository only while
                            // that repository's list is empty; otherwise it is only passed to
                            // doAfter.
                            if (presenter.historyRepository.state.messages.isEmpty()) {
                                presenter.historyRepository.addMessage(newMessage)
                            }

                            // Runs while the new state is still being computed, once for each
                            // match.
                            doAfter.invoke(newMessage)
                        } else {
                            add(msg)
                        }
                    }
                })
                return prev.copy(
                    messages = newMessages
                )
            }
        }

        class ContainsMessageIdQuery(private val messageId: String?) : Function1<SendMessageState, Boolean> {
            override fun invoke(prev: SendMessageState): Boolean {
                // A null id yields false instead of matching messages whose context is null.
                return messageId?.let { id ->
                    prev.messages.any { it.context == id }
                } ?: false
            }
        }
    }

    class MarkMessageDeliveredUpdate(private val messageId: String) : Function1<StatefulViewModel.StateUpdateBuilder<SendMessageState>, Unit> {
        override fun invoke(builder: StatefulViewModel.StateUpdateBuilder<SendMessageState>) {
            with(builder) {
                // Pairs the reducer with a query that is true only if some message still has this
                // context.
                whenChanged(HasMessageIdQuery(messageId))
                mapState(MarkMessageDeliveredReducer(messageId))
            }
        }

        class MarkMessageDeliveredReducer(private val messageId: String) : Function1<SendMessageState, SendMessageState> {
            override fun invoke(prev: SendMessageState): SendMessageState {
                // Keeps the order and converts every message with a matching context, not just the
                // first.
                val newMessages = prev.messages.map { msg ->
                    if (msg.context == messageId) {
                        msg.toSent()
                    } else msg
                }
                val new = prev.copy(
                    messages = newMessages
                )
                return new
            }
        }

        class HasMessageIdQuery(private val messageId: String) : Function1<SendMessageState, Boolean> {
            override fun invoke(state: SendMessageState): Boolean {
                return state.messages.any { it.context == messageId }
            }
        }
    }
}
