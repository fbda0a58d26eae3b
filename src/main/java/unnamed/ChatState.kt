/*
 * Defines the base for chat connection states. Each subclass answers the lifecycle, connection,
 * send and event calls in its own way, and reads shared data through the StateContext it is built
 * with.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

abstract class ChatState(val stateContext: StateContext) {
    abstract fun error(reason: String)
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onOpen()
    abstract fun onReconnect()
    abstract fun onAvailabilityChanged(available: Boolean)
    abstract fun onClose()
    abstract fun send(message: SocketMessage)
    abstract fun sendRaw(text: String)
    abstract fun onEvent(event: ChatEvent)

    fun reportInvalidCall(method: String) {
        Logger.log("Call $method on $this, something wrong")
    }

    /**
     * This is final, so every state prints as its bare class name, and that is the name
     * reportInvalidCall writes into its log line.
     */
    final override fun toString(): String {
        return this.javaClass.simpleName
    }
}
