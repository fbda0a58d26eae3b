/*
 * Data holder for a list of socket messages; the list defaults to empty.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

data class UnsupportedState(val messages: List<SocketMessage> = emptyList())
