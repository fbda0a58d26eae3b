/*
 * Builds the chat WebSocket URI from ChatSettings. A blank path gives /atom/channel:clientId plus
 * an optional token query, using the SDK client id when the stored one is blank. Any other path is
 * appended directly after /atom, so "x" would give /atomx.
 */
package unnamed

import java.net.URI

class WebSocketUriProvider(
    private val sdkContext: SdkContext,
    private val storage: ChatSettings
) : UriProvider {
    override fun getUri(): URI {
        storage.apply {
            val pathValue = path
            return if (pathValue.isBlank()) {
                val host = host
                val channelValue = channel
                val clientIdValue = clientId.let { if (it.isBlank()) sdkContext.clientId else it }
                val tokenValue = token
                val tokenQuery = if (tokenValue.isBlank()) "" else "?token=$tokenValue"
                URI.create(ChatServerSetting.scheme("wss") + "://$host/atom/$channelValue:$clientIdValue$tokenQuery")
            } else {
                val host = host
                URI.create(ChatServerSetting.scheme("wss") + "://$host/atom$pathValue")
            }
        }
    }
}
