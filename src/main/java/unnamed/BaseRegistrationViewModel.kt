package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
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
    protected val showErrorUseCase: ShowErrorUseCase,
    initializeExecutorUseCase: RequestHandler,
    protected val registerDialogsManager: RegisterDialogsManager,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    events: EventsFlowsProvider,
    shouldCleanProvider: ShouldCleanProvider,
    authorizationCallbacks: AuthCallbacks,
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

    /** The user picked [registrationCurrency]; a screen that offers currencies keeps it. */
    open fun onCurrencyChecked(registrationCurrency: RegistrationCurrency) {}
    abstract fun onBackPressed()
    abstract fun onWrongAccount()
    abstract suspend fun prepareData()
    abstract fun showRegistration()
    abstract fun showLogin()

    override fun onInit() {
        super.onInit()
        applyPreparedData()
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

    /** Registers with the form's e-mail and password; loading stays on after a success. */
    open fun onRegisterClick() {
        viewModelScope.launch {
            loadingState.value = true
            val result = registerUseCase(input.value, passwordState.value, "", SocialProvider.EMAIL_AUTH)
            if (result is ResultError) loadingState.value = false
        }
    }

    /** A social sign-in for [email] was refused: the e-mail is kept in the form and the error shown. */
    open suspend fun handleAuthorizationError(hasNativeAuth: Boolean, error: CommonError, email: String) {
        setInput(email)
        restoreState()
        loadingState.value = false
        showErrorUseCase.mapError(viewModelScope, error, error.text, hasNativeAuth)
    }
}
