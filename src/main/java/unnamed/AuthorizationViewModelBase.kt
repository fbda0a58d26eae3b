/*
 * Drives a screen that switches between registration and login, reports each screen it shows to
 * analytics, and runs the login request. A private state flow holds the screen state. showLogin,
 * showRegistration and external transition events all go through startTransition, which moves
 * REGISTRATION or LOGIN to a transitioning state and swaps or clears the typed credentials through
 * switchCredentials. onLoginClick checks the token and connectivity, then calls the login use case
 * and either reports and shows the error or hands off to HandleLoginContinuation. Screen
 * reporting, the second-factor auth type flow and external transitions are only collected once
 * onInit has run.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ReporterRegistrationViewModel(
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    checkboxValidationUseCase: CheckboxValidationUseCase,
    registerUseCase: RegisterUseCase,
    appData: AppDataRepository,
    final override val reporter: ReporterApi,
    baseRegistrationCallback: BaseRegistrationCallback,
    shouldCleanProvider: ShouldCleanProvider,
    successRegisterUseCase: SuccessRegisterUseCase,
    authorizationCallbacks: AuthCallbacks,
    savedEmailProvider: TextValue,
    showErrorUseCase: ShowErrorUseCase,
    private val getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    private val loginUseCase: ResultApi,
    private val selectedAccountProvider: SelectedAccountProvider,
    registerDialogsManager: RegisterDialogsManager,
    private val initializeExecutorUseCase: RequestHandler,
    private val showLoginErrorDialogUserCase: ShowLoginErrorDialogUseCase,
    events: EventsFlowsProvider,
    private val externalAuthTransitionUseCase: ExternalAuthTransitionUseCase,
) : BaseRegistrationViewModel(
    emailValidationUseCase,
    passwordValidationUseCase,
    checkboxValidationUseCase,
    registerUseCase,
    appData,
    reporter,
    baseRegistrationCallback,
    showErrorUseCase,
    initializeExecutorUseCase,
    registerDialogsManager,
    successRegisterUseCase,
    successLoginUseCase,
    events,
    shouldCleanProvider,
    authorizationCallbacks,
    savedEmailProvider
) {

    // Credentials of the screen not shown; switchCredentials swaps them with the visible fields
    // when it moves without cancelling.
    private var savedEmail = ""
    private var savedPassword = ""

    // Begins at REGISTRATION; onInit moves it to TRANSITIONING_TO_LOGIN while the selected account
    // is still loading.
    private val screenState = MutableStateFlow(ScreenState.REGISTRATION)
    private val screenStateFlow = screenState.asStateFlow()
    private val duoAuthTypeFlow = getCodeIfNeededFromDuoAuthUseCase.getAuthTypeFlow()
    /** Set once the current login opened the code screen; a login that then fails closes it. */
    @Volatile
    private var duoAuthOpened = false

    init {
        // Starts sharing whether the login screen is shown right away.
        screenStateFlow.map { it == ScreenState.LOGIN }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    // Works on the given view model's fields and starts startTransitionFlow in its scope without
    // waiting for it. With shouldCancelLogin the email state is reset and the password emptied, so
    // the typed values are dropped; otherwise the visible and saved pairs trade places, so two
    // swaps restore the first input.
    private fun switchCredentials(viewModel: ReporterRegistrationViewModel, shouldCancelLogin: Boolean) {
        viewModel.viewModelScope.launch {
            viewModel.startTransitionFlow()
        }
        val tempEmail = viewModel.input.value
        val tempPassword = viewModel.passwordState.value

        if (shouldCancelLogin) {
            viewModel.emailState.value = ValidFieldState
            viewModel.passwordState.value = ""
        } else {
            viewModel.setInput(viewModel.savedEmail)
            viewModel.passwordState.value = viewModel.savedPassword
            // Example: input "a" with saved "b" leaves input "b" and saved "a".
            viewModel.savedEmail = tempEmail
            viewModel.savedPassword = tempPassword
            viewModel.validationState.value = ValidFieldState
            viewModel.emailState.value = ValidFieldState
        }
    }

    open fun onLoginClick() {
        viewModelScope.launch(Dispatchers.IO) {
            // A valid token or an Unavailable status ends the click with an unavailable event and
            // no login request; a loading state the screen set before the click is cleared.
            if (appData.tokenState.value != null || !appData.connectionStatusProvider.hasInternetFlow.value) {
                appData.eventFlowA.emit(Unit)
                loadingState.value = false
                return@launch
            }
            // isTokenLoaded decides whether the request goes ahead: on false the login is
            // cancelled and loading stays off, on true loading shows while the request runs.
            showEventFlow.emit(Unit)
            val valid = isTokenLoaded()
            if (!valid) cancelLogin()
            loadingState.value = valid
            if (!valid) return@launch
            // Reset before each request, so that only a code screen opened during this login is
            // closed when it fails.
            duoAuthOpened = false
            when (val result: CommonResult<*> = loginUseCase.execute(savedEmailState.value, passwordFlowState.value, checkboxState.value)) {
                is ResultError -> {
                    // A cancelled second-factor step is neither reported nor shown; every other
                    // error goes to analytics with its platform code and text and to the error
                    // dialog in a new viewModelScope coroutine.
                    if (result.error !is CommonError.DuoAuthCanceled) {
                        result.error.apply {
                            toString()
                            reporter.sendSimple(
                                RegistrationEventType.ERROR_LOGIN,
                                ErrorEventParams(platformCode, text)
                            )
                            viewModelScope.launch {
                                showLoginErrorDialogUserCase.handleError(this@apply)
                            }
                        }
                    }
                    // The code screen this login opened closes: the start screen is back for a new login.
                    if (duoAuthOpened) authorizationCallbacks.closeDuoAuth()
                    // Runs after every failure, including a cancelled second-factor step.
                    initializeExecutorUseCase.refresh()
                    loadingState.value = false
                }

                // Signed in: the login's next step opens the app.
                else -> HandleLoginContinuation(this@ReporterRegistrationViewModel)()
            }
        }
    }

    // Called for each value of the auth type flow collected in onInit; the flag is set before the
    // code screen opens.
    open fun onDuoAuthRequired(type: DuoAuthType) {
        duoAuthOpened = true
        authorizationCallbacks.openDuoAuth()
    }

    override fun onInit() {
        super.onInit()
        launchInScope {
            // Each state sends at most one event: REGISTRATION a simple one, LOGIN one with
            // optional defaults, the transitioning states none. The current value is reported
            // first, since a state flow hands it to a new collector.
            screenStateFlow.collect {
                when (it) {
                    ScreenState.REGISTRATION -> reporter.sendSimple(
                        RegistrationEventType.SCREEN_REGISTRATION,
                        ScreenNameParam("Login")
                    )

                    ScreenState.LOGIN -> reporter.sendOptionalDefaults(RegistrationEventType.SCREEN_LOGIN)
                    else -> {
                    }
                }
            }
        }
        viewModelScope.launch {
            getCodeIfNeededFromDuoAuthUseCase.getAuthTypeFlow().collect {
                onDuoAuthRequired(it)
            }
        }
        if (selectedAccountProvider.getLoading().value) {
            screenState.value = ScreenState.TRANSITIONING_TO_LOGIN
        }
        launchInScope {
            externalAuthTransitionUseCase.flow().collect {
                // LOGIN moves registration toward login, any other value moves login toward
                // registration; needCancelLogin is false, so credentials are swapped, not cleared.
                startTransition(needCancelLogin = false, shouldCancel = it == ScreenState.LOGIN)
            }
        }
    }

    final override fun onClear() {
        // State is reset only when the provider says so, and the provider is reset before
        // resetState; the base clear runs in every case.
        if (shouldCleanProvider.shouldClean()) {
            shouldCleanProvider.reset()
            resetState()
        }
        super.onClear()
    }

    final override fun onBackPressed() {
        // Back handling runs on the main dispatcher whatever thread calls this.
        viewModelScope.launch(Dispatchers.Main) {
            handleBackPress()
        }
    }

    final override fun onWrongAccount() {
        reporter.reportDefaultTags(AnalyticsEventKey.ENTER_WRONG_ACCOUNT, 1)
        reporter.reportDefaultTags(AnalyticsEventKey.REGISTRATED, false)
    }

    // The caller suspends while applyPreparedData runs on the main dispatcher.
    final override suspend fun prepareData() {
        withContext(Dispatchers.Main) {
            applyPreparedData()
        }
    }

    final override fun showRegistration() {
        // Acts only when the screen is on LOGIN, and swaps the credentials rather than clearing
        // them.
        startTransition(needCancelLogin = false, shouldCancel = false)
    }

    /** The forgot-password link: the password reset screen opens over this one (AuthCallbacks.openForgotPassword). */
    fun openForgotPassword() = authorizationCallbacks.openForgotPassword()

    final override fun showLogin() {
        // Acts only when the screen is on REGISTRATION, and empties the password instead of
        // swapping.
        startTransition(needCancelLogin = true, shouldCancel = true)
    }

    // Runs in a new coroutine, so the state changes after this returns. The loop rereads the state
    // and tries again if it changed between the read and compareAndSet. A transitioning state, or
    // a request matching the current screen, keeps the value, so the set succeeds without a
    // change. Example: REGISTRATION with shouldCancel true calls switchCredentials and sets
    // TRANSITIONING_TO_LOGIN.
    fun startTransition(needCancelLogin: Boolean, shouldCancel: Boolean) {
        var oldValue: ScreenState
        var newValue: ScreenState
        viewModelScope.launch {
            while (true) {
                oldValue = screenState.value
                newValue = oldValue
                when (oldValue) {
                    ScreenState.REGISTRATION -> if (shouldCancel) {
                        switchCredentials(this@ReporterRegistrationViewModel, needCancelLogin)
                        newValue = ScreenState.TRANSITIONING_TO_LOGIN
                    }

                    ScreenState.LOGIN -> if (!shouldCancel) {
                        switchCredentials(this@ReporterRegistrationViewModel, needCancelLogin)
                        newValue = ScreenState.TRANSITIONING_TO_REGISTRATION
                    }

                    else -> {}
                }
                if (screenState.compareAndSet(oldValue, newValue)) break
            }
        }
    }

}
