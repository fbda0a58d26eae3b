package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each onEvent call starts new collectors in the activity's lifecycleScope, and they are cancelled
 * with that scope.
 */
class NetworkManager(
    val indicator: RobotNotificationManager,
    private val appNavigator: AnimatedAppNavigator,
    internal val screenProvider: ScreensProvider,
    private val connectionStatusProvider: ConnectionStatusProvider,
    val appDataRepository: AppDataRepository,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    internal val context: Context,
    val initializeExecutorUseCase: InitializeExecutorUseCase
) : EventCallback {
    /** The no-network banner on screen (NetworkBannerUpdater). */
    var currentJob: Banner? = null
    private var isCheckingNetwork = false
    val isConnecting = MutableStateFlow(false)
    private val isLockViewVisible = MutableStateFlow(false)
    val isOfflineDialogShown = MutableStateFlow(false)

    /** The banner's refresh: the app context asks for a reconnect, null (already connecting) for nothing. */
    val networkSubject = NetworkRefresh(this)

    fun getAppContext(): Context = context.applicationContext

    /** Set once the connection has been open, so a later RECONNECT reconnects. */
    var hadConnection = false

    /** Indicator case of each NetworkState, by ordinal, that NetworkStateCollector switches on. */
    object StateMapping {
        val cases = IntArray(NetworkState.entries.size) {
            when (NetworkState.entries[it]) {
                NetworkState.OPEN -> 1
                NetworkState.RECONNECT -> 2
                NetworkState.FAILED -> 3
                NetworkState.CLOSE -> 4
                NetworkState.FAILED_ONCE -> 5
                NetworkState.FAILED_WS_MESSAGE, NetworkState.FAILED_PLATFORM -> 6
                NetworkState.CONNECT, NetworkState.PROGRESS -> 7
            }
        }
    }

    /** Reopens the WebSocket connection, errors ignored. */
    suspend fun handleReconnect() {
        initializeExecutorUseCase.refresh()
    }

    override fun onEvent(activity: MainActivity) {
        // flatMapLatest drops the wait for an older close value, so only the latest close flag is
        // emitted, once per non-null token value.
        val tokenLoaded = appDataRepository.isTokenLoaded
        // Emits the close flag once the token is loaded
        val mainTrigger = appDataRepository.closeStateFlow.flatMapLatest { isClosed ->
            tokenLoaded.filterNotNull().map { isClosed }
        }
        val tokenLoadedState = tokenLoaded.asStateFlow()

        activity.lifecycleScope.launch(Dispatchers.Default) {
            mainTrigger.collect { isClosed ->
                val isOnline = connectionStatusProvider.connectionStatusFlow.value != NetworkStatus.Unavailable
                // A null status counts as online, so the alert needs an explicit Unavailable. The flag
                // keeps a second alert from starting while one is in progress.
                if (isClosed != NetworkState.CLOSE && tokenLoadedState.value != null && !isOnline && !isCheckingNetwork) {
                    isCheckingNetwork = true
                    showNoInternetAlert()
                }
            }
        }

        // Observe connection status and update the offline flag when changed
        activity.lifecycleScope.launch {
            // Null statuses are skipped, and the flag is set to the inverse of the status (offline
            // gives true).
            connectionStatusProvider.connectionStatusFlow
                .filterNotNull()
                .collect { status ->
                    isOfflineDialogShown.value = status == NetworkStatus.Unavailable
                }
        }

        val connectionFlow = connectionStatusProvider.connectionStatusFlow.filterNotNull()

        // Every screen other than DexBarScreen maps to Close.
        val screenFlow = appNavigator.currentScreenFlow().map { currentScreen: RouterScreen ->
            when (currentScreen) {
                is DexBarScreen -> InitializeNetworkStateUseCase.State.UpdateMenu(currentScreen)
                else -> InitializeNetworkStateUseCase.State.Close
            }
        }.filterNotNull()

        // True only when offline and the flag is false. The value is ignored in combine and serves
        // only to trigger recomputation.
        val offlineFlow = connectionFlow
            .map { status -> status == NetworkStatus.Unavailable }
            .flatMapLatest { isOffline ->
                isOfflineDialogShown.map { dialogShown -> isOffline && !dialogShown }
            }

        // combine emits only after all five sources have produced a value.
        val networkFlow =
            combine(
                screenFlow,
                offlineFlow,
                isLockViewVisible,
                isConnecting,
                appDataRepository.isTokenAvailable)  { networkState, _, isLockViewVisible, isConnecting, isTokenAvailable ->
                if(!isLockViewVisible) {
                    // With the lock view hidden, only the screen state is set and the lock state
                    // is null.
                    Pair<InitializeNetworkStateUseCase.State?, InitializeNetworkStateUseCase.State?>(
                        second = null,
                        first = networkState
                    )
                } else if (!isTokenAvailable) {
                    // Order of precedence: no token gives Close, then connecting gives Connecting,
                    // otherwise the menu with a new DexBarScreen.
                    Pair(networkState, InitializeNetworkStateUseCase.State.Close)
                } else if (isConnecting) {
                    Pair(networkState, InitializeNetworkStateUseCase.State.Connecting)
                } else {
                    Pair(networkState, InitializeNetworkStateUseCase.State.UpdateMenu(DexBarScreen()))
                }
            }
            .catch { error ->
                error.printStackTrace()
            }

        // An upstream error is printed and ends this collection, with no retry.
        networkFlow
            .launchIn(activity.lifecycleScope)

        // The lock view and the no-network banner follow the screen and the trading socket: a null
        // state (no socket wanted yet) counts as connected, a guest's screens need no socket.
        val bannerUpdater = NetworkBannerUpdater(this, activity)
        combine(
            appNavigator.currentScreenFlow(),
            appDataRepository.closeStateFlow.map { it?.isDisconnected() != true },
            appDataRepository.closeStateFlow.map { it == NetworkState.PROGRESS || it == NetworkState.RECONNECT },
            isOfflineDialogShown,
            appDataRepository.isTokenAvailable
        ) { route, connected, connecting, offline, hasToken -> listOf(route, connected, connecting, offline, !hasToken) }
            .distinctUntilChanged()
            .onEach { bannerUpdater.update(it[0] as NavRoute, it[1] as Boolean, it[2] as Boolean, it[3] as Boolean, it[4] as Boolean) }
            .launchIn(activity.lifecycleScope)
    }

    // Show alert to user when internet is not available
    suspend fun showNoInternetAlert() {
        val resId: Int = CommonError.Codes.NotInternet.value
        showAlertDialogUseCase.show(DialogModel.ResourceDialog(resId, NotInternetAction(this)), null, null)
        // Cleared after show returns, so a later close event can raise the alert again.
        isCheckingNetwork = false
    }

    suspend fun hideLockView(activity: HostFragment) {
        // The view must be changed on the main thread, and callers may run on Dispatchers.Default.
        withContext(Dispatchers.Main) {
            activity.binding.lockViewWithProgress.root.visibility = View.GONE
        }
    }
}

/** The banner's refresh, handed the app context (or null while a connection is under way). */
class NetworkRefresh(private val networkManager: NetworkManager) {
    fun onNext(context: Context?) {
        if (context != null) AppScope.launch { networkManager.reconnectClick() }
    }
}

/** The no-internet alert's "try again": the reconnect click. */
class NotInternetAction(private val networkManager: NetworkManager) : () -> Unit {
    override fun invoke() {
        AppScope.launch { networkManager.reconnectClick() }
    }
}
