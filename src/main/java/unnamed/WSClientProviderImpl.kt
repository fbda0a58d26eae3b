package unnamed

import com.google.gson.Gson
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.utils.getRawType
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.scarlet.websocket.okhttp.request.RequestFactory
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import okhttp3.OkHttpClient
import okhttp3.Request

/** ChartDataApi's Scarlet names: a received stream is read as a Flow. */
typealias MessageStream<T> = Flow<T>
typealias ReceiveMessage = Receive
typealias SendMessage = Send

/** Gives the WebSocket client of type T; initialize points it at a server and a lifecycle. */
interface WsClientProvider<T> {
    fun initialize(server: String, lifecycle: LifecycleRegistry)

    /** The server the client connects to. */
    fun url(): String
}

typealias ScarletClientProvider<T> = WsClientProvider<T>

/**
 * The Scarlet client of the trading socket (ChartDataApi), built once; each connection goes to
 * the server last given to initialize, and opens and closes with that lifecycle.
 */
class WSClientProviderImpl(
    private val okHttpClient: OkHttpClient = OkHttpClient()
) : WsClientProvider<ChartDataApi> {

    private var server = ""
    private var lifecycle: LifecycleRegistry? = null
    private val scarletLifecycle = com.tinder.scarlet.lifecycle.LifecycleRegistry(0L)

    val client: Lazy<ChartDataApi> = lazy {
        Scarlet.Builder()
            .webSocketFactory(okHttpClient.newWebSocketFactory(object : RequestFactory {
                override fun createRequest() = Request.Builder().url(server).build()
            }))
            .lifecycle(scarletLifecycle)
            .addMessageAdapterFactory(GsonMessageAdapter.Factory(Gson()))
            .addStreamAdapterFactory(FlowStreamAdapterFactory)
            .build()
            .create<ChartDataApi>()
    }

    val chartDataApi: ChartDataApi get() = client.value

    override fun initialize(server: String, lifecycle: LifecycleRegistry) {
        this.server = server
        // Scarlet follows the executor's lifecycle; a repeated initialize subscribes it only once.
        if (this.lifecycle !== lifecycle) lifecycle.subscribe(scarletLifecycle)
        this.lifecycle = lifecycle
    }

    override fun url() = server

    /** Adapts Scarlet's received streams to the Flows ChartDataApi returns. */
    private object FlowStreamAdapterFactory : StreamAdapter.Factory {
        override fun create(type: Type): StreamAdapter<Any, Any> {
            require(type.getRawType() == Flow::class.java) { "not a Flow: $type" }
            return object : StreamAdapter<Any, Any> {
                override fun adapt(stream: Stream<Any>): Any = stream.asFlow()
            }
        }
    }
}

/** The provider under the name UserDataSourceImpl casts to. */
typealias WsClientProviderImpl = WSClientProviderImpl
