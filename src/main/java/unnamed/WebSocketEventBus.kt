/*
 * Turns each socket callback into a matching event and pushes it onto one publish processor, so
 * subscribers get opening, messages, closing, closure and failure in one stream. The processor is
 * serialized, so onNext calls arriving from several threads reach subscribers one at a time. A
 * publish processor keeps nothing for later, so subscribers only see events sent after they
 * subscribe.
 */
package unnamed

/**
 * Socket listener that republishes every callback as a [WebSocketEvents.Event] on [events].
 */
class WebSocketEventBus constructor() : AbstractCodec()
{
    val events: FlowableProcessor<WebSocketEvents.Event>

    init {
        this.events = PublishProcessor.create<WebSocketEvents.Event>().toSerialized()
    }

    override fun onSocketClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Code and reason travel together as one CloseReason, the same shape the closed event
        // uses.
        val closeReason = CloseReason(code, reason)
        val event = WebSocketEvents.Event.Closing(closeReason)
        events.onNext(event)
    }

    override fun onSocketClosed(webSocket: WebSocket, code: Int, reason: String) {
        val closeReason = CloseReason(code, reason)
        val event = WebSocketEvents.Event.Closed(closeReason)
        events.onNext(event)
    }

    /**
     * The response is dropped; only the throwable reaches subscribers.
     */
    override fun onSocketFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        val event = WebSocketEvents.Event.Failure(t)
        events.onNext(event)
    }

    override fun onSocketMessageBytes(webSocket: WebSocket, bytes: ByteString) {
        // The bytes are turned into a plain array before wrapping.
        val binary = Message.Binary(bytes.toByteArray())
        val event = WebSocketEvents.Event.MessageReceived(binary)
        events.onNext(event)
    }

    /**
     * Text and binary frames both become MessageReceived, told apart only by the message type.
     */
    override fun onSocketMessageText(webSocket: WebSocket, text: String) {
        val message = Message.Text(text)
        val event = WebSocketEvents.Event.MessageReceived(message)
        events.onNext(event)
    }

    /**
     * The connected socket is passed on, so subscribers can use it once it is open.
     */
    override fun onSocketOpen(webSocket: ConnectedWebSocket, response: Response) {
        val event = WebSocketEvents.Event.Open(webSocket)
        events.onNext(event)
    }
}
