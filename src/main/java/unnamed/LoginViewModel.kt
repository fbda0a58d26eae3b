package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model of the log-in screen (SocialAuthPart over LoginFragmentBase): the email and password
 * form of [AuthViewModelAbstract]. [onLoginClick] signs in with them through the login
 * ([loginUseCase], which asks for the second factor when the platform wants one: its screen opens
 * through [authorizationCallbacks]) and then opens the app; a refused login, or a social one
 * ([onAuthorizationError]), shows its dialog; [onRegisterClick] opens registration.
 */
open class LoginViewModel(
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    checkboxValidationUseCase: CheckboxValidationUseCase,
    registerUseCase: RegisterUseCase,
    appData: AppDataRepository,
    reporter: ReporterApi,
    baseRegistrationCallback: BaseRegistrationCallback,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    events: EventsFlowsProvider,
    private val loginUseCase: ResultApi,
    private val getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    private val authorizationCallbacks: AuthCallbacks,
    private val showLoginErrorDialogUseCase: ShowLoginErrorDialogUseCase,
    private val router: Router,
    private val screensProvider: ScreensProvider,
) : AuthViewModelAbstract(
    emailValidationUseCase,
    passwordValidationUseCase,
    checkboxValidationUseCase,
    registerUseCase,
    appData,
    reporter,
    baseRegistrationCallback,
    successRegisterUseCase,
    successLoginUseCase,
    events
) {
    /** True while a login runs. */
    val isLoading: StateFlow<Boolean> = loadingState

    /** Does nothing while a login runs or while the email or password is refused. */
    fun onLoginClick() {
        updateValidationState()
        if (loadingState.value || !isFormValid()) return
        loadingState.value = true
        viewModelScope.launch {
            when (val result = loginUseCase.execute(input.value, passwordState.value, "")) {
                is ResultError -> if (result.error !is CommonError.DuoAuthCanceled) showLoginErrorDialogUseCase.handleError(result.error)
                else -> authorizationCallbacks.startAsync()
            }
            loadingState.value = false
        }
    }

    override fun onInit() {
        super.onInit()
        // Each auth type the login asks for opens the second factor's screen.
        viewModelScope.launch {
            getCodeIfNeededFromDuoAuthUseCase.getAuthTypeFlow().collect { authorizationCallbacks.openDuoAuth() }
        }
    }

    fun onRegisterClick() {
        router.navigateTo(screensProvider.registration())
    }

    /** A social sign-in for [email] was refused: the email is kept in the form and the error shown. */
    fun onAuthorizationError(error: CommonError, email: String) {
        setInput(email)
        restoreState()
        loadingState.value = false
        viewModelScope.launch { showLoginErrorDialogUseCase.handleError(error) }
    }
}

/** The log-in view model under the name its screen creates it by. */
typealias LoginViewModelImpl = LoginViewModel
