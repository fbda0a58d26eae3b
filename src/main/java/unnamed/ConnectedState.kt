/*
 * Handles socket events while the chat connection is live, as one state held by the web socket
 * service's state machine. Most transitions first switch the context's state, publish the new
 * connection state, stop the heartbeat and unsubscribe, then replay the event on the newly
 * installed state so that state carries on the handling. Outgoing messages are written to the
 * service log and the socket, and each send pushes the pending heartbeat task back by one
 * interval. Calls that make no sense while connected are reported as invalid.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.socket.JivoWebSocketService

class ConnectedState(
    stateContext: JivoWebSocketService,
    val service: JivoWebSocketService,
    val parser: MessageParser,
    val connectionStateRepository: StateHolder,
    val agentRepository: AgentStore,
) : ChatState(stateContext) {

    override fun onOpen() {
        // The state must be changed before the final call, since stateContext.state is read again
        // there and the replayed onOpen has to reach ReconnectingState.
        stateContext.changeState(ReconnectingState::class.java)
        connectionStateRepository.setState(ConnectionState.Connected)
        service.stopHeartbeat()
        service.unsubscribe()
        stateContext.state.onOpen()
    }

    override fun onAvailabilityChanged(availableNetwork: Boolean) {
        stateContext.changeState(DisconnectingState::class.java)
        connectionStateRepository.setState(ConnectionState.Disconnected(0L))
        service.stopHeartbeat()
        service.unsubscribe()
        stateContext.state.onAvailabilityChanged(availableNetwork)
    }

    override fun onClose() {
        stateContext.changeState(DisconnectingState::class.java)
        connectionStateRepository.setState(ConnectionState.Disconnected(0L))
        service.stopHeartbeat()
        service.unsubscribe()
        // A close is passed on as onAvailabilityChanged(true), so DisconnectingState treats the
        // network as still available.
        stateContext.state.onAvailabilityChanged(true)
    }

    override fun send(message: SocketMessage) {
        val content = parser.adapter(SocketMessage::class.java).toJson(message)
        service.log().record(content)
        // When socket is null the message is only logged, yet the heartbeat below is still
        // rescheduled.
        service.socket?.send(content)
        // Restart the heartbeat countdown after each outgoing message.
        service.heartbeat?.let { ticker ->
            val handler = ticker.handler
            val task = ticker.task
            // Removing the queued task before posting it again leaves one pending heartbeat, which
            // fires one interval after the latest send.
            handler.removeCallbacks(task)
            handler.postDelayed(task, ticker.interval)
        }
    }

    override fun sendRaw(text: String) {
        service.log().record(text)
        service.socket?.send(text)
        // Restart the heartbeat countdown after each outgoing message.
        service.heartbeat?.let { ticker ->
            val handler = ticker.handler
            val task = ticker.task
            handler.removeCallbacks(task)
            handler.postDelayed(task, ticker.interval)
        }
    }

    override fun error(reason: String) = reportInvalidCall("error")

    override fun onReconnect() = reportInvalidCall("setConnected")

    /**
     * Only this transition also disconnects the agent store; Sdk and Unknown close the socket with
     * code 4000 and stop, while any other reason is replayed as a lost network.
     */
    override fun onEvent(reason: DisconnectReason) {
        stateContext.changeState(DisconnectingState::class.java)
        connectionStateRepository.setState(ConnectionState.Disconnected(0L))
        agentRepository.disconnect()
        service.stopHeartbeat()
        service.unsubscribe()
        when (reason) {
            is DisconnectReason.Sdk, DisconnectReason.Unknown -> {
                service.socket?.close(4000, "Disconnect by sdk")
                stateContext.state.onStop()
            }
            else -> {
                JivoSdk.log("Unhandled disconnected reason $reason in connected state, try reconnect")
                stateContext.state.onAvailabilityChanged(false)
            }
        }
    }

    override fun onStart() = reportInvalidCall("start")

    /**
     * Stopping goes straight to ClosedState and replays nothing; the socket, if present, is closed
     * with code 4000.
     */
    override fun onStop() {
        stateContext.changeState(ClosedState::class.java)
        connectionStateRepository.setState(ConnectionState.Closed)
        service.stopHeartbeat()
        service.unsubscribe()
        service.socket?.close(4000, "Disconnect by sdk")
    }
}
