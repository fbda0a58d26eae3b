package unnamed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The trading platform screen's view model: whether the platform page is loaded, the dialog that
 * offers the platform's app instead (its text from [dialogDataSource], with the limit from
 * [limitChecker]), the web view preloading around the page, the app's download or opening and
 * the account's activations while the platform is shown. The page follows the account the user
 * trades on ([accountRepository]); a failure of the platform's connection shows its error dialog,
 * whose retry reconnects and reloads the page, and a retry that fails too opens the platform's
 * fallback ([PlatformCallbacks.openFallback]).
 */
open class PlatformViewModel(
    private val appData: AppDataRepository,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    val dialogDataSource: PlatformDialogDataSource,
    val loadingSource: PlatformLoadingSource,
    val limitChecker: PlatformLimitChecker,
    val webViewPreloadingReadySource: WebViewPreloadingReadySource,
    val webViewPreloader: WebViewPreloader,
    val downloader: PlatformAppDownloader,
    val useCase: PlatformReadyUseCase,
    val activationProvider: PlatformActivationProvider,
    /** The account the user trades on (demo or real); the page follows its changes. */
    val accountRepository: AccountModeSelectionUseCase,
    private val connection: InitializeExecutorUseCase,
    private val platformCallbacks: PlatformCallbacks,
    /** The coupon on offer, from a push or a link. */
    private val couponProvider: CouponProvider,
) : WebViewModel(appData) {

    /** Where the screen's dialogs are shown. */
    val dialogEvents: ShowAlertDialogUseCase get() = showAlertDialogUseCase

    /** Activations of the account seen while the platform is shown. */
    val activation = MutableSharedFlow<Boolean>()

    /** The page's setup (bet panel, bonus indicator); the latest is replayed to a new view. */
    val setupState = MutableSharedFlow<PlatformSetup>(replay = 1)
    val couponsCase = CouponsCase()
    val balanceCase = BalanceCase(accountRepository.observeAccountMode())
    /** Whether the page may switch to the demo account. */
    var demoAllowed = true
    /** The account mode for each new page: the current one once the page had [INITIAL_DELAY] to load, then its changes. */
    val balanceChanges = balanceCase.accountMode.onStart { delay(INITIAL_DELAY) }
    /** Set until the first account mode is handed on; that one waits [INITIAL_DELAY] for the page to load. */
    var initialDelayPending = true
    /** Each emission (an empty signal, AccountChangesSubscriber's) tells the page its data was updated. */
    val eventFlow = MutableSharedFlow<String>()
    val updateEvents: Flow<String> get() = eventFlow
    /** Set while a retry from the connection-error dialog is under way: a failure then opens the fallback. */
    private var retrying = false
    /** Set once a failure has been shown (the dialog, or the fallback), until the connection opens or the user retries. */
    private var errorShown = false
    /** A new coupon brings the floating bonus window in (not the same one again, as its timer runs). */
    val discountShowAction = couponsCase.coupon.distinctUntilChanged().map { }
    /** What the screen asked the app to do (log out, verify, refresh the balance). */
    val actions = MutableSharedFlow<PlatformAction>(extraBufferCapacity = 8)
    /** The promo dialog on show, null when none. */
    val promocodeOffer = MutableStateFlow<PromocodeOffer?>(null)

    init {
        viewModelScope.launch {
            // The coupon on offer, again each second while it runs: the bonus window's and the dialog's timers follow.
            couponProvider.coupon.filterNotNull().collectLatest { coupon ->
                do {
                    couponsCase.coupon.emit(coupon)
                    delay(1000)
                } while (coupon.calcTime() > 0)
                couponsCase.coupon.emit(coupon)
            }
        }
        viewModelScope.launch { AccountChangesSubscriber(this@PlatformViewModel).subscribeToAccountChanges() }
        viewModelScope.launch {
            // The connection's failures after the screen opens: the error dialog, or after a retry the fallback.
            // Collected where the state is set, so a failure that the next reconnection replaces at once is not missed.
            StateFlowWrapper(appData.closeStateFlow).flowOn(Dispatchers.Unconfined).collect {
                if (retrying) {
                    retrying = false
                    errorShown = true
                    platformCallbacks.openFallback()
                } else if (!errorShown) {
                    errorShown = true
                    showAlertDialogUseCase.show(PlatformConnectionErrorDialog(CommonError.Codes.NotWebSocketConnection.value, ::retryConnection))
                }
            }
        }
        viewModelScope.launch {
            appData.closeStateFlow.filter { it == NetworkState.OPEN }.collect {
                retrying = false
                errorShown = false
            }
        }
    }

    /** The connection-error dialog's retry: reconnects and loads the page again. */
    fun retryConnection() {
        errorShown = false
        retrying = true
        viewModelScope.launch {
            connection.refresh()
            reload()
            // The retry's own failure, read from the state once the attempt ends: a collector of the state
            // may get it conflated with the failure before it (the same value twice), and so not at all.
            val state = appData.closeStateFlow.first { it != NetworkState.PROGRESS }
            if (retrying && state in CONNECTION_FAILURES) {
                retrying = false
                errorShown = true
                platformCallbacks.openFallback()
            }
        }
    }

    /** The page asked for the coupon: its dialog is shown. */
    fun launchCoupon() {
        couponsCase.couponVisible.value = true
    }

    fun launchLogout() {
        actions.tryEmit(PlatformAction.LOGOUT)
    }

    fun launchVerification() {
        actions.tryEmit(PlatformAction.VERIFICATION)
    }

    fun launchBalance() {
        actions.tryEmit(PlatformAction.BALANCE)
    }

    /** The coupon's dialog: its [title], the bonus [percents] and the running [timer]; [activeAction] takes the offer. */
    fun showPromocodeDialog(activeAction: () -> Unit, title: String, percents: Int, timer: Flow<String>) {
        promocodeOffer.value = PromocodeOffer(activeAction, title, percents, timer)
        showAlertDialogUseCase.show(
            DialogModel.ActiveCodeDialog(
                R.drawable.ic_timer_coupon, R.color.primary, activeAction, title, R.string.bonus_deposit_text, listOf(percents.toString()), {}, timer
            )
        )
    }

    /**
     * Shows the platform's download dialog: [parsedTitle] formatted with [titleArgs], the
     * download text with [otherArgs], the button in [primaryColor] and [secondaryColor];
     * [onCloseClickListener] runs on its button.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        primaryColor: Int,
        secondaryColor: Int,
        parsedTitle: Int,
        titleArgs: List<Any>,
        iconId: Int,
        otherArgs: List<Any>,
        dismissible: Boolean,
        onCloseClickListener: () -> Unit,
    ) {
        val dialog = DialogModel.ArgsDialog(
            iconId,
            StringResourceIds.platform_soother_button_title_download_app,
            parsedTitle,
            StringResourceIds.new_main_download_platfrom_long_time,
            titleArgs,
            otherArgs,
            onCloseClickListener,
        )
        dialog.content.activeButtonColor = primaryColor
        dialog.content.passiveButtonColor = secondaryColor
        dialog.content.cancelable = dismissible
        dialog.content.dismissOnTouchOutside = dismissible
        showAlertDialogUseCase.show(dialog, fragmentManager)
    }

    companion object {
        /** How long the first account update waits for the page to load, in ms. */
        const val INITIAL_DELAY = 1000L
    }
}

/** The platform's connection error: ErrorDialogConfigurator2's dialog with [errorCode], whose button runs [onRetry]. */
class PlatformConnectionErrorDialog(errorCode: Int, onRetry: () -> Unit) :
    DialogModel(buildVerticalAlert(params = ErrorDialogConfigurator2(errorCode, onRetry)))

/** The platform view model under the names its actions and collectors use. */
typealias PlatformViewModelBase = PlatformViewModel
typealias PlatformViewModelImpl = PlatformViewModel

/** The text the platform's download dialog shows after the platform's title. */
interface PlatformDialogDataSource {
    fun dialogFlow(): Flow<String>
}

/** Whether the platform page is loaded; the flow completes with the final answer. */
interface PlatformLoadingSource {
    fun loadingFlow(): Flow<Boolean>
}

/** Whether the user has used up the platform's limit (the dialog then looks different). */
interface PlatformLimitChecker {
    suspend fun isLimitReached(): Boolean
}

/** Told when the platform's web view is about to load a new page. */
interface WebViewPreloadingReadySource {
    fun signalWebViewAboutToLoadNewPage()
}

/** Preloading of the platform's web view starts once [preloadingFlag] is set. */
interface WebViewPreloader {
    val preloadingFlag: MutableStateFlow<Boolean>
}

/** Downloads the platform's app, or opens it when it is installed. */
interface PlatformAppDownloader {
    suspend fun downloadOrOpen()
}

/** What runs once the platform is ready for the user to leave it. */
interface PlatformReadyUseCase {
    suspend fun execute()
}

/** Whether the account has been activated, as it happens. */
interface PlatformActivationProvider {
    val activationEvents: Flow<Boolean>
}
