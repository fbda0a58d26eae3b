/*
 * Fans socket messages out to every subscribed service and queues them while nobody is subscribed.
 * The first subscriber to arrive while the queue holds items receives the backlog in arrival
 * order. The queue is then emptied, so later subscribers get only new messages.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.socket.JivoWebSocketService

import java.util.LinkedList

class SocketMessageDispatcher : MessageTransmitter {

    private val subscribers = mutableListOf<JivoWebSocketService>()

    // Holds messages until the first subscriber arrives
    private val queue = LinkedList<Any>()

    override fun dispatch(message: SocketMessage) {
        if (subscribers.isEmpty()) {
            queue.add(message)
        } else {
            // Messages sent while subscribers are present are never queued, so a service that
            // subscribes later misses them.
            subscribers.forEach { subscriber -> subscriber.send(message) }
        }
    }

    override fun unsubscribe(subscriber: JivoWebSocketService) {
        subscribers.remove(subscriber)
    }

    override fun subscribe(subscriber: JivoWebSocketService) {
        subscribers.add(subscriber)
        if (queue.isNotEmpty()) {
            queue.forEach { item ->
                when (item) {
                    is String -> subscriber.sendRaw(item)
                    is SocketMessage -> subscriber.send(item)
                }
            }
            queue.clear()
        }
    }
}
