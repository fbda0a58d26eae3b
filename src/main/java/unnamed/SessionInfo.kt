package unnamed

import com.welmefen.core.backend.abstractModels.WebSocketResponseAbstractImpl

/** The session frames of the trading socket (ChartDataApi.getSessionInfo). */
class SessionInfo {
    /** One session frame; nothing reads its payload yet. */
    class Data : WebSocketResponseAbstractImpl()
}
