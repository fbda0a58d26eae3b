package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Обрабатывает очередь сообщений последовательно внутри выданной области видимости.
 *
 * @param scope CoroutineScope, в котором будет выполняться потребительский цикл.
 * @param onComplete Обратный вызов, вызываемый при завершении задания области видимости.
 * @param onUndeliveredElement Обратный вызов, вызываемый, когда элемент не может быть доставлен.
 * @param consumeMessage Функция для обработки каждого сообщения.
 */
class MessageConsumer<T>(
    private val scope: CoroutineScope,
    onComplete: (Throwable?) -> Unit,
    onUndeliveredElement: (T, Throwable?) -> Unit,
    private val consumeMessage: suspend (T) -> Unit
) {
    /**
     * Capacity is unlimited, so trySend fails only after the channel is closed.
     */
    private val channel = Channel<T>(Channel.UNLIMITED)

    // Счетчик для отслеживания количества элементов для обработки
    private val runningCount = AtomicInteger(0)

    init {
        // Установка обработчика завершения задания scope
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            onComplete(cause)
            channel.close(cause)
            while (true) {
                val message = channel.tryReceive().getOrNull() ?: break
                onUndeliveredElement(message, cause)
            }
        }
    }

    /**
     * Метод для добавления сообщения в очередь.
     *
     * @param message Сообщение для добавления в очередь.
     */
    fun enqueue(message: T) {
        val result = channel.trySend(message)

        if (result.isClosed) {
            // If the channel was closed without a cause, a ClosedSendChannelException is thrown
            // instead.
            throw result.exceptionOrNull()
                ?: ClosedSendChannelException("Channel was closed normally")
        }

        check(result.isSuccess)

        // runningCount is the number of messages sent but not yet consumed. Only the 0-to-1
        // transition launches a consumer, so one loop handles messages in order. For example,
        // three quick enqueues make the count 3, and the loop receives three times before exiting
        // at 0.
        if (runningCount.getAndIncrement() == 0) {
            scope.launch {
                do {
                    consumeMessage(channel.receive())
                } while (runningCount.decrementAndGet() != 0)
            }
        }
    }
}
