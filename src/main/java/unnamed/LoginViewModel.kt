package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the log-in screen (SocialAuthPart over LoginFragmentBase): the login of
 * [LoginViewModelBase] (the form's check, the request with its second factor, the error's report
 * and dialog), whose login, once it went through for a user of ours, opens the app
 * ([StartAfterLogin]; a user not ours gets the base's 401 dialog and stays); a refused
 * social sign-in ([onAuthorizationError]) shows its dialog; [onRegisterClick] opens registration.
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
    loginUseCase: ResultApi,
    getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    authorizationCallbacks: AuthCallbacks,
    private val showLoginErrorDialogUseCase: ShowLoginErrorDialogUseCase,
    private val router: Router,
    private val screensProvider: ScreensProvider,
    shouldCleanProvider: ShouldCleanProvider,
    initializeExecutorUseCase: InitializeExecutorUseCase,
    savedEmailProvider: TextValue,
) : LoginViewModelBase(
    emailValidationUseCase, passwordValidationUseCase, checkboxValidationUseCase, registerUseCase, appData, reporter,
    baseRegistrationCallback, successRegisterUseCase, successLoginUseCase, events, shouldCleanProvider, authorizationCallbacks,
    StartAfterLogin(loginUseCase, authorizationCallbacks, shouldCleanProvider) { appData.shortUserState.value != null },
    getCodeIfNeededFromDuoAuthUseCase,
    initializeExecutorUseCase, showLoginErrorDialogUseCase, savedEmailProvider,
) {
    /** True while a login runs. */
    val isLoading: StateFlow<Boolean> = loadingState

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

/**
 * A sign-in ([login]) that opens the app once it went through (and [opensApp] agrees), as the start
 * screen's login does (HandleLoginContinuation): the forms are cleared the next time they show.
 */
class StartAfterLogin(
    private val login: ResultApi,
    private val authorizationCallbacks: AuthCallbacks,
    private val shouldCleanProvider: ShouldCleanProvider,
    private val opensApp: () -> Boolean = { true },
) : ResultApi {
    override suspend fun execute(first: String, second: String, third: String): CommonResult<*> =
        login.execute(first, second, third).also {
            if (it !is ResultError && opensApp()) {
                shouldCleanProvider.request()
                withContext(Dispatchers.Main) { authorizationCallbacks.startAsync() }
            }
        }
}

/** The log-in view model under the name its screen creates it by. */
typealias LoginViewModelImpl = LoginViewModel
