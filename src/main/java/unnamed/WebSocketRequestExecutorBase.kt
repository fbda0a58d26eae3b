/*
 * Queues outgoing WebSocket requests or hands them to the socket, and turns incoming responses
 * into result flows. init selects an endpoint and starts the state observer that feeds the
 * updater. It then either signals Connected to the lifecycle at once or lets the token-loaded flag
 * do so later. Requests pass through enqueueOrSend, which checks the shared connected flag, and
 * invokeAllRequest drains whatever was queued. Subclasses supply connecting, readiness,
 * sendability and the update flows, and subscribe merges filtered responses with those flows and
 * the close-state error flow.
 */
package unnamed

import android.util.Log
import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.google.gson.GsonBuilder
import com.welmefen.core.backend.abstractModels.EmptyWebSocketRequestImpl
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

abstract class WebSocketRequestExecutorBase<W>(
  val appDataRepository: AppDataRepository,
  val lifecycleRegistry: LifecycleRegistry,
  private val webSocketBestSelector: WebSocketBestSelector,
  wsClientProviderApi: WsClientProvider<*>,
  private val readyToStartUpdatersProvider: ReadyToStartUpdatersProvider,
  val webSocketListenerCommon: WebSocketListenerCommon,
  private val webSocketConnectionRepository: WebSocketConnectionRepositoryContract
) : WebSocketRequestExecutor {

  private val wsClientProvider: WsClientProvider<*> = wsClientProviderApi
  /**
   * Requests waiting for a connection, in arrival order. A concurrent deque lets adding in
   * enqueueOrSend and polling in invokeAllRequest go ahead without an extra lock.
   */
  protected val pendingRequests = ConcurrentLinkedDeque<WebSocketRequestAbstract>()
  /**
   * enqueueOrSend reads this to choose between sending and queueing. closeConnection does nothing
   * while it is false and sets it back to false when it finishes.
   */
  var connected = false

  /**
   * serializeNulls makes Gson write null fields as explicit JSON nulls instead of dropping them.
   */
  private val gson = GsonBuilder().serializeNulls().create()

  private var updatersJob: Job? = null

  private var subscriptionJob: Job? = null

  companion object {

    private const val INITIAL_ATTEMPT = 0

    private val TIMEOUT_MS: Duration = 10_000.milliseconds
  }

  /**
   * Built on first use inside the state collector that init starts, so UpdaterProvider receives a
   * fully constructed executor.
   */
  private val updaterDelegate: Lazy<suspend (UpdateData, String) -> Unit> = lazy {
    UpdaterProvider(this)
  }

  private val connectionFlow: NotWebSocketErrorFlow

  init {
    // From construction on, the listener's executor points at this instance. connectionFlow wraps
    // the repository's close-state flow and is merged into every subscribe result.
    webSocketListenerCommon.executor = this

    connectionFlow = NotWebSocketErrorFlow(StateFlowWrapper(appDataRepository.closeStateFlow))
  }

  /**
   * A request that arrives while not connected waits at the tail of pendingRequests, and only
   * invokeAllRequest takes it out again.
   */
  override suspend fun enqueueOrSend(wsra: WebSocketRequestAbstract) {
    if (connected) {
      dispatchMessage(this, wsra)
    } else
      pendingRequests.add(wsra)
  }

  override suspend fun closeConnection() {
    if (!connected) {
      return
    } else {
      // Teardown runs in this order: disconnect, tell the lifecycle, drop queued requests, then
      // mark the token unloaded. It waits at most 1000 ms for a CLOSE or failure state and sets
      // CLOSE anyway, so a missing callback cannot stall it past one second.
      webSocketConnectionRepository.disconnect()
      lifecycleRegistry.stateMachine.handleEvent(LifecycleEvents.Disconnected)
      pendingRequests.clear()
      appDataRepository.isTokenLoaded.value = false
      withTimeoutOrNull(1000L) {
        appDataRepository.closeStateFlow.first {
          it == NetworkState.CLOSE ||
            it == NetworkState.FAILED ||
            it == NetworkState.FAILED_ONCE ||
            it == NetworkState.FAILED_WS_MESSAGE
        }
      }
      appDataRepository.closeStateFlow.value = NetworkState.CLOSE
      connected = false
    }
  }

  override suspend fun init(key: String) {
    val best = webSocketBestSelector.selectBest()
    wsClientProvider.initialize(best, lifecycleRegistry)

    // Subscribes to the socket's events before the lifecycle starts it: Scarlet gives a late
    // subscriber no earlier event, and a lost opening would leave every request queued.
    if (updatersJob == null || updatersJob?.isCancelled == true) {
      updatersJob = UpdatersScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
        observeState().collect { updateData ->
          updaterDelegate.value.invoke(updateData, key)
        }
      }
    }

    // True when the token state is null, its token is null, or the token is empty.
    val isTokenNull = appDataRepository.tokenState.value?.token.isNullOrEmpty()

    // Connects at once when a token exists or when isReady is false. For example, a null token
    // with isReady true takes the else branch, which reports startup false and waits on
    // isTokenLoaded.
    if (!isTokenNull || !isReady()) {
      lifecycleRegistry.stateMachine.handleEvent(LifecycleEvents.Connected)
      appDataRepository.isTokenLoaded.value = true
    } else {
      appDataRepository.startupFlow.emit(false)
      if (subscriptionJob == null || subscriptionJob?.isCancelled == true) {
        subscriptionJob = launchIO {
          // true fires Connected, false calls closeConnection (which does nothing while connected
          // is false), and null is ignored. The job check above keeps a repeated init from adding
          // a second collector.
          appDataRepository.isTokenLoaded.collect { isTokenLoaded ->
            if (isTokenLoaded == true) {
              lifecycleRegistry.stateMachine.handleEvent(LifecycleEvents.Connected)
            } else if (isTokenLoaded == false) {
              closeConnection()
            }
          }
        }
      }
    }
  }

  private suspend fun dispatchMessage(
    executor: WebSocketRequestExecutorBase<*>,
    wsra: WebSocketRequestAbstract
  ) {
    // The else branch retries through enqueueOrSend. A request that stays unsendable therefore
    // cycles once a second while connected, and lands back in the queue once disconnected.
    if (executor.canSend(wsra)) {
      executor.gson.toJson(wsra)
    } else {
      Log.e("WebSocket", "OnMessageSend(false -  ${wsra.name})")
      // Not sendable yet: wait and hand the request back to the queue
      delay(1000L)
      executor.enqueueOrSend(wsra)
    }
  }

  internal suspend fun invokeAllRequest() {
    while (pendingRequests.isNotEmpty()) {
      // Drains from the head. The elvis break covers another consumer emptying the deque between
      // isNotEmpty and pollFirst. An unsendable request may be re-added by dispatchMessage, so the
      // loop can meet it again.
      dispatchMessage(this, pendingRequests.pollFirst() ?: break)
    }
  }

  override suspend fun releaseResources() {
    readyToStartUpdatersProvider.release()
  }

  /** The socket opened: the app-data updaters may start. */
  open suspend fun onOpen() = releaseResources()

  suspend fun sendWithToken(
    name: String,
    wsra: WebSocketRequestAbstract = EmptyWebSocketRequestImpl(),
    action: String? = name,
    id: String? = null
  ) {
    // Mutates the caller's request: it sets the name, the action (which defaults to name) and the
    // current token, which is null when none is loaded. The id is overwritten only when one is
    // given.
    wsra.name = name
    wsra.setAction(action)
    wsra.setToken(appDataRepository.tokenState.value?.token)

    if (id != null) wsra.id = id

    enqueueOrSend(wsra)
  }

  abstract suspend fun reconnect(fail: (CommonError) -> Unit): Boolean

  abstract suspend fun connect(fail: (CommonError) -> Unit): Boolean

  abstract fun observeState(): Flow<UpdateData>

  /**
   * init uses isReady to decide whether to wait for a token, and dispatchMessage uses canSend to
   * gate each request.
   */
  abstract fun isReady(): Boolean

  abstract fun canSend(wsra: WebSocketRequestAbstract): Boolean

  abstract fun createUpdateFlow(): UpstreamErrorMapper

  private suspend fun sendRequestWithTimeout(
    name: String,
    statusRequest: StatusRequest,
    action: String?,
    responseName: String?,
    id: String?
  ): CommonResult<WebSocketResponseAbstract> {
    // The return inside withTimeout leaves the function with the status result, and the executor
    // is attached to statusRequest before it waits. Only a TimeoutCancellationException after
    // TIMEOUT_MS (10 s) is swallowed and turned into a TimeoutException error; any other failure
    // is rethrown.
    runCatching {
      return withTimeout(TIMEOUT_MS) {
        statusRequest.webSocketExecutor = this@WebSocketRequestExecutorBase
        statusRequest.awaitStatusUpdate(name, action, responseName, id)
      }
    }.onFailure { error ->
      if (error !is TimeoutCancellationException) throw error
    }

    return ResultError(CommonError.TimeoutException())
  }

  suspend fun sendStatusRequest(
    response: Flow<WebSocketResponseAbstract>,
  ): CommonResult<WebSocketResponseAbstract> =
    sendRequestWithTimeout(
      name = "10",
      statusRequest = StatusRequest(response),
      action = "10",
      responseName = "10",
      id = null
    )

  fun <T : WebSocketResponseAbstract> subscribe(
    name: String,
    response: Flow<T>,
    action: String? = name,
    responseName: String? = null,
    id: String? = null
  ): Flow<CommonResult<T>> =
    if (appDataRepository.closeStateFlow.value !in arrayOf(
        NetworkState.FAILED,
        NetworkState.FAILED_ONCE,
        NetworkState.FAILED_WS_MESSAGE
      )
    ) {
      merge(
        response
          .filter { resp ->
            id?.let { resp.id == it } ?: responseName?.let {
              resp.code.toString() == it
            } ?: ((resp.code.toString() == name) || (resp.action.toString() == action))
          }
          .map<T, CommonResult<T>> { ResultOk(it) },
        this.createUpdateFlow() as Flow<CommonResult<T>>,
        this.connectionFlow as Flow<CommonResult<T>>
      )
    } else {
      flowOf(ResultError(CommonError.NotWebSocketConnection()) as CommonResult<T>)
    }

  suspend fun sendAndSubscribe(
    name: String,
    response: Flow<WebSocketResponseAbstract>,
    wsra: WebSocketRequestAbstract = EmptyWebSocketRequestImpl(),
    action: String? = name,
    responseName: String? = null,
    id: String? = null
  ): Flow<CommonResult<WebSocketResponseAbstract>> {
    // The request is enqueued or sent before the result flow is built and returned.
    sendWithToken(name, wsra, action, id)
    return subscribe<WebSocketResponseAbstract>(name, response, action, responseName, id)
  }
}
