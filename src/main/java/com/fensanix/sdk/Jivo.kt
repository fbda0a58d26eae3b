package com.fensanix.sdk

import android.content.Context
import android.util.Log
import java.lang.ref.WeakReference
import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.socket.JivoWebSocketService
import unnamed.BooleanToggleListener
import unnamed.ChatApiModule
import unnamed.ChatDataModule
import unnamed.ClosedState
import unnamed.IdleState
import unnamed.SdkComponent
import unnamed.SdkContext
import unnamed.SdkModule
import unnamed.ServiceComponent
import unnamed.SocketModule
import unnamed.SourceModule
import unnamed.StatesModule
import unnamed.ChatSettings
import unnamed.JivoConfig

/**
 * Entry point of the support-chat SDK. init keeps the application context and the chat widget id
 * (the manifest's com.fensanix.sdk.aplKey) that the chat's config request (config/{widgetId}),
 * push registration and socket are built from; the widget id is also saved in the SDK's
 * preferences so that a later process start finds it before init runs. The callers also take it
 * as JivoSdk and ChatSdk.
 */
object Jivo {
    private const val PREFS = "com.fensanix.sdk"
    private const val KEY_WIDGET_ID = "widget_id"

    @Volatile
    var appContext: Context? = null
        private set

    @Volatile
    var widgetId: String = ""
        private set

    /** The SDK's saved state; there is none before init. */
    lateinit var storage: ChatSettings
        private set

    /** The app's chat settings, set before the chat starts. */
    var config: JivoConfig = JivoConfig.Builder().build()
        private set

    /** The SDK's graph, built on first use for the context init was given. */
    @Volatile
    private var graph: ServiceComponent? = null

    /** The chat's socket service, over the graph; started when the chat is first shown. */
    @Volatile
    private var socketService: JivoWebSocketService? = null

    fun serviceComponent(): ServiceComponent = graph ?: synchronized(this) {
        graph ?: ServiceComponent(
            SdkModule(SdkContext(appContext!!, widgetId), storage) { config },
            ChatDataModule(), ChatApiModule(), ChatDataModule(), ChatDataModule(),
        ).also { component ->
            component.sessionStateProvider.get().onClear = {
                storage.clearSession()
                component.historyRepositoryProvider.get().clear()
                socketService?.stop()
            }
            graph = component
        }
    }

    fun component(): SdkComponent = serviceComponent()

    /** The socket service, its states and handlers from the graph's second stage. */
    fun service(): JivoWebSocketService = socketService ?: synchronized(this) {
        socketService ?: JivoWebSocketService(serviceComponent().rcSettingsProvider.get()).also { service ->
            service.inject(ServiceComponent.ComponentBuilder(serviceComponent(), SocketModule(service), StatesModule(), SourceModule()))
            socketService = service
        }
    }

    /** Connects the chat, unless it is connected or connecting. */
    fun startChat() {
        serviceComponent().sessionStateProvider.get().start()
        val service = service()
        if (service.state is IdleState || service.state is ClosedState) service.start()
    }

    fun reconnect() = service().reconnect()

    /** The device's push token for chat notifications; the chat server gets it once the socket names the user. */
    fun setPushToken(token: String) {
        storage.pushToken = token
    }

    /** Shows the agents [customData] beside the chat. */
    fun setCustomData(customData: List<CustomData>) = serviceComponent().contactsViewProvider.get().sendCustomData(customData)

    /** The app's parts that follow whether the chat is on. */
    val listeners = mutableListOf<WeakReference<BooleanToggleListener>>()

    /** This SDK once init has run, else null. */
    val instance: Jivo? get() = if (appContext != null) this else null

    fun isSdkInitialized() = appContext != null

    fun setConfig(config: JivoConfig) {
        this.config = config
    }

    /** Keeps the signed token that identifies the app's user to the chat. */
    fun setUserToken(token: String) {
        storage.token = token
    }

    fun log(message: String) {
        Log.d(PREFS, message)
    }

    fun logError(message: String) {
        Log.e(PREFS, message)
    }

    @JvmStatic
    fun init(appContext: Context, widgetId: String) {
        val context = appContext.applicationContext ?: appContext
        this.appContext = context
        this.widgetId = widgetId
        storage = ChatSettings(context)
        // A new start forgets the graph and the socket of an earlier one.
        socketService?.stop()
        socketService = null
        graph = null
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_WIDGET_ID, widgetId)
            .apply()
    }
}
