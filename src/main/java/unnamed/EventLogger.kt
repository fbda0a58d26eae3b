/*
 * Turns each connection callback into a ConnectionEvent that carries a sequence number and stores
 * it in logsRepository. One counter is shared by all eight callbacks, so the numbers record the
 * order across every kind of event.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

class EventLogger(
    private val logsRepository: LogsRepository
) : EventSink {

    /**
     * getAndIncrement is atomic, so concurrent callbacks still get distinct numbers: 0, 1, 2 and
     * so on, each used once.
     */
    private val eventCounter = AtomicLong(0)

    override fun onConnecting() {
        val event = ConnectionEvent.Connecting(eventCounter.getAndIncrement())
        logsRepository.add(event)
    }

    override fun onConnected() {
        val event = ConnectionEvent.Connected(eventCounter.getAndIncrement())
        logsRepository.add(event)
    }

    override fun onReceived(message: String) {
        val event = ConnectionEvent.Received(eventCounter.getAndIncrement(), message = message)
        logsRepository.add(event)
    }

    override fun onSent(message: String) {
        val event = ConnectionEvent.Sent(eventCounter.getAndIncrement(), message = message)
        logsRepository.add(event)
    }

    override fun onDisconnected(code: Int, reason: String) {
        val event = ConnectionEvent.Disconnected(eventCounter.getAndIncrement(), code = code, reason = reason)
        logsRepository.add(event)
    }

    override fun onPing() {
        val event = ConnectionEvent.Ping(eventCounter.getAndIncrement())
        logsRepository.add(event)
    }

    override fun onPong(message: String) {
        val event = ConnectionEvent.Pong(eventCounter.getAndIncrement(), message = message)
        logsRepository.add(event)
    }

    override fun onError(cause: ConnectionFailure) {
        val event = ConnectionEvent.Error(eventCounter.getAndIncrement(), cause = cause)
        logsRepository.add(event)
    }
}
