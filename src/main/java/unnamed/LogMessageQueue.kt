/*
 * Gathers connection events for observers. log hands each event to the executor named "Logs",
 * which appends it to a private linked list and then publishes a fresh copy of the whole list
 * through messageQueue.
 */
package unnamed

import java.util.LinkedList
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow

internal class LogMessageQueue(schedulers: ExecutorProvider)
    : LogsRepository {

    private var messagesMutable: LinkedList<ConnectionEvent>
    private val messages: MutableStateFlow<List<ConnectionEvent>>

    override val messageQueue: MutableStateFlow<List<ConnectionEvent>>
        get() = messages
    private val executor: Executor = schedulers.getNamedExecutor("Logs")

    init {
        messagesMutable = LinkedList()
        messages = MutableStateFlow(messagesMutable.toList())
    }

    override fun log(message: ConnectionEvent) {
        executor.execute {
            messagesMutable.add(message)
            // A new list is published each time, so observers never hold the list that is being
            // mutated.
            messages.value = messagesMutable.toList()
        }
    }
}
