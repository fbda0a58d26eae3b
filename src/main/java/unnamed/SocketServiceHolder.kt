/*
 * Keeps the web socket service passed in at construction and exposes it unchanged.
 */
package unnamed

import com.fensanix.sdk.socket.JivoWebSocketService

class SocketServiceHolder (
    service: JivoWebSocketService
) {
    val socketService: JivoWebSocketService = service
}
