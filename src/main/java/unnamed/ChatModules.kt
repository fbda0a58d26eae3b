package unnamed

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.db.SdkDb
import com.fensanix.sdk.socket.JivoWebSocketService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The chat SDK's graph, as [com.fensanix.sdk.Jivo] hands it out ([ServiceComponent]). */
interface SdkComponent

/** The SDK's own objects: its context, saved state, the app's chat config, its threads. */
class SdkModule(
    private val sdkContext: SdkContext,
    private val storage: ChatSettings,
    private val configSource: () -> JivoConfig,
) {
    fun sdkContext() = sdkContext
    fun storage() = storage
    fun config() = configSource()
    fun schedulers(): ExecutorProvider = SdkSchedulers()
}

/** The SDK's data: its JSON (Moshi), its database, the router of its notifications. */
class ChatDataModule {
    fun moshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    fun db(sdkContext: SdkContext) = SdkDb(sdkContext.appContext)
    fun pushRouter(delegates: Map<String, PushDelegate>): ChatHandler = PushMessageRouter(delegates)
}

/** The chat's socket service, whose states the graph's second stage builds. */
class SocketModule(val service: JivoWebSocketService)

/** The connection's states by class. */
class StatesModule {
    fun statesHolder(states: Map<Class<out ChatState>, Provider<ChatState>>) = StatesHolder(states)
}

/** Where the socket's messages go: the handlers by type, while a session is held. */
class SourceModule {
    fun dispatcher(handlers: Map<String, Provider<SocketMessageListener>>, stateSource: StateSource, moshi: Moshi, masker: MessageMasker) =
        IncomingMessageDispatcher(handlers, stateSource, moshi, masker)
}

/** The chat list's row kinds, whose holders live as long as [fragment]'s view. */
class AdapterModule(val owner: LifecycleOwner)

/** The HTTP module under the names the SDK's factories take it by. */
typealias FactoryModule = ChatApiModule
typealias ApiModule = ChatApiModule
