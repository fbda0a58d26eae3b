/*
 * Declares a message-based WebSocket API. Each @ReceiveMessage method exposes a stream of one
 * decoded message type: errors, error lists, session info, chart point histories, deposit events
 * or socket lifecycle events. The single @SendMessage method passes one value out and reports the
 * outcome as a Boolean.
 */
package unnamed

import com.tinder.scarlet.WebSocket
import com.welmefen.core.backend.modelsResponse.ChartEntryPointsHistoryResponseImpl
import com.welmefen.core.backend.modelsResponse.ChartPointsHistoryResponseImpl
import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import com.welmefen.core.backend.modelsResponse.ErrorResponseList

@Suppress("TooManyFunctions")
interface ChartDataApi {

    @ReceiveMessage
    fun getErrorResponse(): MessageStream<ErrorResponseImpl>

    /**
     * This is the only outbound member and takes any value. Every other member only receives.
     */
    @SendMessage
    fun isValid(data: Any?): Boolean

    @ReceiveMessage
    fun getSessionInfo(): MessageStream<SessionInfo.Data>

    @ReceiveMessage
    fun getChartPointsHistory(): MessageStream<List<ChartPointsHistoryResponseImpl>>

    @ReceiveMessage
    fun getNewsList(): MessageStream<List<DepositEvent>>

    @ReceiveMessage
    fun getErrorResponseList(): MessageStream<ErrorResponseList>

    @ReceiveMessage
    fun getChartEntryPointsHistory(): MessageStream<List<ChartEntryPointsHistoryResponseImpl>>

    /**
     * Streams socket lifecycle events, not decoded payloads.
     */
    @ReceiveMessage
    fun observeWebSocketEvent(): MessageStream<WebSocket.Event>
}
