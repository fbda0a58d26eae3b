package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * Each callback records exactly one LogEvent, stamped with the next sequence number, so stored
 * entries can be ordered by arrival.
 */
class EventLogger(
    private val logsRepository: LogsRepository
) : EventSink {

    /**
     * getAndIncrement gives 0, 1, 2… with no number repeated, even when callbacks come from
     * different threads.
     */
    private val eventCounter = AtomicLong(0)

    override fun onConnecting() {
        val event = LogEvent.Connecting(eventCounter.getAndIncrement())
        logsRepository.add(event)
    }

    override fun onConnected() {
        val event = LogEvent.Connected(eventCounter.getAndIncrement())
        logsRepository.add(event)
    }

    override fun onReceived(message: String) {
        val event = LogEvent.Received(eventCounter.getAndIncrement(), message)
        logsRepository.add(event)
    }

    override fun onSent(message: String) {
        val event = LogEvent.Sent(eventCounter.getAndIncrement(), message)
        logsRepository.add(event)
    }

    override fun onDisconnected(code: Int, reason: String) {
        val event = LogEvent.Disconnected(eventCounter.getAndIncrement(), code, reason)
        logsRepository.add(event)
    }

    override fun onPing() {
        val event = LogEvent.Ping(eventCounter.getAndIncrement())
        logsRepository.add(event)
    }

    override fun onPong(message: String) {
        val event = LogEvent.Pong(eventCounter.getAndIncrement(), message)
        logsRepository.add(event)
    }

    override fun onError(cause: ConnectionFailure) {
        val event = LogEvent.Error(eventCounter.getAndIncrement(), cause)
        logsRepository.add(event)
    }
}
