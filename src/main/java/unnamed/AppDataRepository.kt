package unnamed

import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import com.api.core.backend.domain.models.responseModels.CommonAccounts
import com.api.core.backend.domain.models.responseModels.CommonMinMaxBet
import com.api.core.backend.repositories.app_data.models.CommonConfig
import com.api.core.backend.repositories.assets.models.CommonAssets
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.currency.models.CommonCurrencies
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.base.core.backend.localmodels.RegUserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds app-wide state as flows; clearData resets most of it to its starting values.
 */
class AppDataRepository(
    private val tokenUseCase: TokenUseCase,
    val ffLocalExperiment: FeatureFlagsLocalExperiment,
    val connectionStatusProvider: ConnectionStatusProvider
) {
    val instrumentsListState = MutableStateFlow<Any?>(null)
    val shortUserState = MutableStateFlow<CommonShortUser?>(null)
    val optionalState = MutableStateFlow<Any?>(null)
    val isUserEnabled = MutableStateFlow(false)
    val tokenState = MutableStateFlow<CommonToken?>(null)
    val currentToken = MutableStateFlow<CommonToken?>(null)
    val isTokenLoaded = MutableStateFlow<Boolean?>(null)
    /** The platform's assets as received, crypto included (AssetsManagerBase keeps it). */
    val platformAssets = MutableStateFlow<List<PlatformAssetApi>>(emptyList())
    /** The asset list the app trades on, filtered (AssetsManagerBase keeps it). */
    val commonAssets = MutableStateFlow<CommonAssets?>(null)
    val userState = MutableStateFlow<CommonUser?>(null)
    val commonConfig = MutableStateFlow<CommonConfig?>(null)
    /** The config's domain: the host of the api. and gw. HTTP calls (ApiUrlProvider), once a config is held. */
    val apiHttpDomain = commonConfig.mapNotNull { it?.domain }
    val gwHttpDomain = apiHttpDomain
    val avatarUrlState = MutableStateFlow<String?>(null)
    /** The device's push token from Firebase Cloud Messaging (SupportChatFirebaseMessagingService stores it). */
    val fcmToken = MutableStateFlow<String?>(null)
    val userInDatabaseState = MutableStateFlow<Boolean?>(null)
    /**
     * A replay of one means a late collector still receives the latest value.
     */
    val buildFlow = MutableSharedFlow<Boolean>(1)
    /**
     * With no replay, a value emitted while nothing is collecting is lost.
     */
    val tokenRequestFlow = MutableSharedFlow<Boolean>()
    val eventFlowA = MutableSharedFlow<Unit>()
    /** The user logged out (LogoutManager emits on it); MainActivity then opens the auth screen. */
    val logoutEvents = MutableSharedFlow<Unit>()
    val refreshFlow = MutableSharedFlow<Unit>()
    /** The currency list GetCurrenciesUseCaseImpl loads, the demo entry first. */
    val currenciesState = MutableStateFlow(CommonCurrencies(emptyList()))
    /** The config under the name most callers read it by. */
    val placeholderState = commonConfig
    val instrumentListState = MutableStateFlow<List<Any>>(emptyList())
    val closeStateFlow = MutableStateFlow<NetworkState?>(null)
    /** Asks for the app data to be synced again (after a deposit); AppDataUseCase queues its work on it. */
    val syncFlow = MutableSharedFlow<Any>()
    /** Tells the holders of per-account limits to reset (FTDUpdater after a first deposit; ProfitLimitUseCase). */
    val resetFlow = MutableSharedFlow<Unit>()
    val reqQueueFlow = MutableSharedFlow<Unit>()
    val stateFlowC = MutableStateFlow<Any?>(null)
    val flagStateA = MutableStateFlow(false)
    val flagStateB = MutableStateFlow(false)
    val amountState = MutableStateFlow(10000.0)
    val pendingState = MutableStateFlow<Any?>(null)
    /** The crypto assets held back from the asset list while crypto is disabled; the web view hides them too. */
    val listState = MutableStateFlow<List<PlatformAssetApi>>(emptyList())
    val startupFlow = MutableSharedFlow<Boolean>(1)
    val isDataLoaded = MutableStateFlow(false)

    // A currency code of "0" is skipped
    val currencyState: StateFlow<String> = userState
        .mapNotNull { it?.currencyCode }
        .filterNot { it == "0" }
        .stateIn(
            SharedScope.scope,
            SharingStarted.Eagerly,
            "usd".uppercase()
        )

    // Starts from the current value of currencyState
    val currencyFlow: StateFlow<String> = userState
        .mapNotNull { it?.demoCurrencyCode }
        .stateIn(
            SharedScope.scope,
            SharingStarted.Eagerly,
            currencyState.value
        )

    /** The user's accounts (demo and real) as last loaded (ProfileUpdater keeps it). */
    val cachedState = MutableStateFlow<CommonAccounts?>(null)
    /** The user's avatar address, once loaded (ProfileUpdater keeps it). */
    val avatarState = MutableStateFlow<String?>(null)
    val extraState = MutableStateFlow<Any?>(null)
    /** The min and max bet per currency code (GetBetMinMaxValuesUseCase keeps it). */
    val betLimitsState = MutableStateFlow<Map<String, CommonMinMaxBet>>(emptyMap())
    val regUserState = MutableStateFlow(RegUserState(false, false))
    /**
     * With the local experiment active, flags start as Success and no loading phase is shown.
     */
    val featureFlagsState = MutableStateFlow<FeatureFlagsLoadingState>(
        if (ffLocalExperiment.isActive()) {
            FeatureFlagsLoadingState.Success
        } else {
            FeatureFlagsLoadingState.Loading
        }
    )
    val initFlag = MutableStateFlow(false)
    /** The server's clock in milliseconds, null until the server has told it. */
    val serverTime = MutableStateFlow<Long?>(null)
    /** The user as the server pushes it after a balance change; the trader waits on it after a bet. */
    val userUpdateEvents = MutableSharedFlow<CommonUser?>()
    /** Whether demo wins are reported as the profit filter's (WIN_PROFIT_FILTER) rather than WIN_DEMO_LIMIT. */
    val isProfitFilter = MutableStateFlow(false)
    /** True while the robot trades on the real account; the robot's trading keeps it in step with the account mode. */
    val robotRealFlag = MutableStateFlow(false)
    /** A user holding a token is past the first session (the robot screen then shows its full layout). */
    val isFirstSessionDone: Boolean
        get() = isTokenAvailable.value

    /** True while a token is held. */
    val isTokenAvailable: StateFlow<Boolean> = tokenState
        .map { it != null }
        .stateIn(SharedScope.scope, SharingStarted.Eagerly, false)

    /** The last non-null token's string, which the analytics SDK reports with. */
    val nisyToken: StateFlow<String?> = currentToken
        .map { it?.token }
        .stateIn(SharedScope.scope, SharingStarted.Eagerly, null)

    init {
        networkStateInit()
    }

    private fun networkStateInit() {
        closeStateFlow.value = NetworkState.CLOSE

        AppScope.scope.launch {
            startupFlow.emit(false)
        }

        // Runs on IO because loadDataStore suspends until the token flow finishes.
        SharedScope.scope.launch(Dispatchers.IO) {
            loadDataStore()
        }

        SharedScope.scope.launch {
            // Nulls are filtered out, so currentToken keeps the last non-null token even after
            // clearData sets tokenState to null.
            tokenState.filterNotNull().collect {
                currentToken.value = it
            }
        }
    }

    suspend fun clearData() {
        startupFlow.emit(false)
        // Computed the same way as at construction, so a cleared repository starts in the same
        // flag state.
        featureFlagsState.value = if (ffLocalExperiment.isActive()) {
            FeatureFlagsLoadingState.Success
        } else {
            FeatureFlagsLoadingState.Loading
        }
        regUserState.value = RegUserState(false, false)
        shortUserState.value = null
        tokenState.value = null
        isTokenLoaded.value = null
        userState.value = null
        // Reset to null here, not to CLOSE as at construction.
        closeStateFlow.value = null
        stateFlowC.value = null
        isDataLoaded.value = false
        isUserEnabled.value = false
        avatarUrlState.value = null
    }

    suspend fun loadDataStore() {
        // Each call starts three more collectors in AppScope, and clearData does not stop them.
        AppScope.scope.launch(Dispatchers.Default) {
            flow { tokenState.collect(TokenNonEmptyFilter(this)) }.collect {
                isTokenLoaded.value = true
            }
        }

        AppScope.scope.launch(Dispatchers.Default) {
            shortUserState
                .collect {
                    // A null short user, or one not activated, counts as not enabled.
                    isUserEnabled.value = it?.activated == true
                }
        }

        AppScope.scope.launch(Dispatchers.Default) {
            userState
                .collect {
                    avatarUrlState.value = it?.avatarUrl
                }
        }

        // Waits for tokenFlow to complete and keeps only its final value; last() throws
        // NoSuchElementException if the flow emits nothing.
        val initialToken = tokenUseCase.tokenFlow().map { token ->
            token?.let { CommonToken(it) }
        }.last()
        tokenState.value = initialToken
        isDataLoaded.value = true
    }
}
