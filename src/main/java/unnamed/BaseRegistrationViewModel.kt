package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Base of the combined registration and login screen's view model (ReporterRegistrationViewModel
 * over AuthorizationFragmentBase): the form of [AuthViewModelAbstract] with the currencies offered,
 * the screen's visibility, the slide between the two forms ([transitionState]) and the register and
 * login requests' checks ([isInputValid], [isValid]); a request that needs a captcha first is put on
 * [retryFlow] to run once the captcha is solved.
 */
abstract class BaseRegistrationViewModel(
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    checkboxValidationUseCase: CheckboxValidationUseCase,
    registerUseCase: RegisterUseCase,
    appData: AppDataRepository,
    reporter: ReporterApi,
    baseRegistrationCallback: BaseRegistrationCallback,
    internal val showErrorUseCase: ShowErrorUseCase,
    val requestHandler: RequestHandler,
    protected val registerDialogsManager: RegisterDialogsManager,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    events: EventsFlowsProvider,
    internal val shouldCleanProvider: ShouldCleanProvider,
    internal val authorizationCallbacks: AuthCallbacks,
    private val savedEmailProvider: TextValue,
) : AuthViewModelAbstract(
    emailValidationUseCase, passwordValidationUseCase, checkboxValidationUseCase, registerUseCase,
    appData, reporter, baseRegistrationCallback, successRegisterUseCase, successLoginUseCase, events
) {
    /** What the screen's motion container does: the overlay shown or hidden, the slide run or reset. */
    enum class LoadingState { START_LOADING, STOP_LOADING, END_LOADING, TRANSITION_LOADING }

    val transitionState = MutableSharedFlow<LoadingState>(extraBufferCapacity = 2)

    val currenciesState = MutableStateFlow<List<RegistrationCurrency>>(emptyList())
    val radioCurrenciesFlow: StateFlow<List<RegistrationCurrency>> = currenciesState

    /** True while the screen is shown (onShow) and false once it is hidden. */
    val screenVisibleFlow = MutableStateFlow(false)

    /** True while a register or login request runs. */
    val registrationInProgressFlow: StateFlow<Boolean> = loadingState

    /** A register or login click, before its input is checked. */
    val submitFlow = MutableSharedFlow<Unit>()

    /** A login request is about to be sent. */
    val showEventFlow = MutableSharedFlow<Unit>()

    /** The request to run once the captcha asked for is solved. */
    val retryFlow = MutableSharedFlow<() -> Unit>()

    /** The login request's e-mail, password and captcha token. */
    val savedEmailState: StateFlow<String> get() = input
    val passwordFlowState: StateFlow<String> = passwordState
    val checkboxState = MutableStateFlow("")

    /** True while the e-mail or the password is refused. */
    val formValidationFlow: Flow<Boolean> =
        combine(emailState, validationState) { email, password ->
            email != ValidFieldState || password != ValidFieldState
        }

    /** The user picked [registrationCurrency]; a screen that offers currencies keeps it. */
    open fun onCurrencyChecked(registrationCurrency: RegistrationCurrency) {}

    // The combined registration and login screen's steps (ReporterRegistrationViewModel); the
    // registration screen has none of them.
    open fun onBackPressed() {}
    open fun onWrongAccount() {}
    open suspend fun prepareData() {}
    open fun showRegistration() {}
    open fun showLogin() {}

    /** The agreement box was clicked: its state flips, and [checkboxCheckedFlow] shows it back. */
    fun onCheckboxChanged() {
        setCheckboxChecked(!checkboxCheckedFlow.value)
    }

    override fun onInit() {
        super.onInit()
        applyPreparedData()
    }

    /** A registration went through: the app opens the screen that follows it. */
    override suspend fun onRegisterResult() {
        authorizationCallbacks.onRegistrationComplete()
    }

    /** Puts the e-mail kept from the last visit back in the form. */
    protected fun applyPreparedData() {
        savedEmailProvider.value?.takeIf { it.isNotEmpty() }?.let { setInput(it) }
    }

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** The form may be sent: e-mail and password accepted and the agreement checked. */
    fun isInputValid(): Boolean {
        updateValidationState()
        return isFormValid() && checkboxCheckedFlow.value
    }

    /** A login may be sent: e-mail and password accepted. */
    fun isValid(): Boolean = isFormValid()

    fun showInvalidInput() = updateValidationState()

    /** The session's token is there, so a login can go out. */
    fun isTokenLoaded(): Boolean = appData.isTokenLoaded.value != false

    fun cancelLogin() {
        loadingState.value = false
    }

    /** The typed e-mail is kept for the next visit; the rest of the form is cleared. */
    fun resetState() {
        savedEmailProvider.value = input.value
        setInput("")
        passwordState.value = ""
        setCheckboxChecked(false)
    }

    /** Slides the motion container to the other form from its start. */
    suspend fun startTransitionFlow() {
        transitionState.emit(LoadingState.TRANSITION_LOADING)
        transitionState.emit(LoadingState.END_LOADING)
    }

    /** Back stops the running request and hides its overlay. */
    suspend fun handleBackPress() {
        cancelLogin()
        transitionState.emit(LoadingState.STOP_LOADING)
    }

    open fun onClear() {}

    override fun onCleared() {
        onClear()
        super.onCleared()
    }

    /** Registers with the form's e-mail and password; loading stays on after a success, a failure is shown. */
    open fun onRegisterClick() {
        viewModelScope.launch {
            loadingState.value = true
            val result = registerUseCase(input.value, passwordState.value, "", SocialProvider.EMAIL_AUTH)
            if (result is ResultError) handleError(result.error, input.value)
        }
    }

    /** A failed registration's dialog (the error as mapError gives it). */
    override suspend fun handleAuthResult(result: AuthResult) {
        registerDialogsManager.show(result, if (result.showHideChatButton) loadingState else flowOf(false), null) {}
    }

    /** A social sign-in for [email] was refused: the e-mail is kept in the form and the error shown. */
    open suspend fun handleAuthorizationError(hasNativeAuth: Boolean, error: CommonError, email: String) {
        setInput(email)
        restoreState()
        loadingState.value = false
        showErrorUseCase.mapError(viewModelScope, error, error.text, hasNativeAuth)
    }
}

/** The registration screens' view model base under the names their screens and view models take it by. */
typealias RegistrationViewModel = BaseRegistrationViewModel
typealias RegistrationViewModelBase = BaseRegistrationViewModel

// RegistrationViewModelImpl's inputs under the names it takes them by.
typealias CleanFieldsProvider = ShouldCleanProvider
typealias OnAuthedCallbacks = AuthCallbacks
typealias ForgotEmailProvider = TextValue
typealias CurrenciesUseCase = RegistrationCurrenciesUseCase
