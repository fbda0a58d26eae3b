/*
 * Drives the login form on top of AuthViewModelAbstract. onLoginClick validates the form, runs the
 * login use case with input, password and code, and on an error reports it, shows a dialog, closes
 * any code screen it opened and re-initialises the executor. Code-screen openings come from the
 * auth-type flow collected in onInit and set duoAuthOpened, which onLoginClick clears at the start
 * of each attempt. onResume applies one-time requests to clear the form or to fill in a saved
 * email.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class LoginViewModelBase(
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    checkboxValidationUseCase: CheckboxValidator,
    registerUseCase: RegisterUseCase,
    appData: AppData,
    reporter: ReporterApi,
    baseRegistrationCallback: BaseRegistrationCallback,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    events: EventsFlowsProvider,
    private val shouldCleanProvider: ShouldCleanProvider,
    private val authorizationCallbacks: AuthCallbacks,
    private val loginUseCase: ResultApi,
    private val getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    private val initializeExecutorUseCase: InitializeExecutorUseCase,
    private val showLoginErrorDialogUserCase: ShowLoginErrorDialogUseCase,
    private val savedEmailProvider: TextValue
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
)
{
    /** Each press of the login button, before its input is checked. */
    val loginClicks = MutableSharedFlow<Unit>()

    /** The login's third value (the captcha's token, for LoginFlow); nothing here sets it, so it stays empty. */
    val code = MutableStateFlow("")

    /** Login errors handed on by showLoginError. */
    val loginErrorEvents = MutableSharedFlow<CommonError>()

    /** Set once the current login opened the code screen; a login that then fails closes it. */
    @Volatile
    private var duoAuthOpened = false

    /**
     * Runs on Dispatchers.IO. A result that is not a ResultError returns with loadingState still
     * true, because only the invalid-form path and the error path set it to false.
     */
    open fun onLoginClick() {
        viewModelScope.launch(Dispatchers.IO) {
            // The press is emitted before validation, so collectors see invalid presses too; emit
            // suspends until the current collectors have taken it.
            loginClicks.emit(Unit)
            if (!isFormValid()) {
                updateValidationState()
                loadingState.value = false
                return@launch
            }
            loadingState.value = true
            // Cleared on each attempt, so the cleanup below closes only a code screen opened
            // during this login.
            duoAuthOpened = false
            val result = loginUseCase.execute(
                input.value,
                passwordState.value,
                code.value as String
            )
            if (result !is ResultError) {
                return@launch
            }
            val error = result.error
            // A cancelled code step is neither reported nor shown as a dialog, but it still goes
            // through the cleanup below.
            if (error !is CommonError.DuoAuthCanceled) {
                error.toString()
                reporter.sendSimple(
                    RegistrationEventType.ERROR_LOGIN,
                    ErrorEventParams(error.platformCode, error.text)
                )
                // The dialog runs in its own coroutine on viewModelScope's main dispatcher, so the
                // cleanup does not wait for it.
                viewModelScope.launch {
                    showLoginErrorDialogUserCase.handleError(error)
                }
            }
            // The code screen this login opened closes: the login screen is back for a new login.
            if (duoAuthOpened) authorizationCallbacks.closeDuoAuth()
            initializeExecutorUseCase.execute()
            loadingState.value = false
        }
    }

    open fun onDuoAuthTypeSelected(type: DuoAuthType){
        duoAuthOpened = true
        authorizationCallbacks.openDuoAuth()
    }

    final override fun onInit() {
        super.onInit()
        viewModelScope.launch {
            getCodeIfNeededFromDuoAuthUseCase.getAuthTypeFlow().collect { duoAuthType ->
                onDuoAuthTypeSelected(duoAuthType)
            }
        }
    }

    /**
     * Clearing runs before the saved value is applied, so a pending clear never wipes it. The
     * value is then set to null, so it fills the input only once.
     */
    fun onResume() {
        if(shouldCleanProvider.shouldClean()){
            shouldCleanProvider.reset()
            clearInputs()
        }
        savedEmailProvider.value?.let{
            setInput(it)
            savedEmailProvider.value = null
        }
    }

    final override suspend fun onUnknownLogin() {
        // The dialog is launched, not awaited, so the function returns before the fixed 401 error
        // is handled.
        viewModelScope.launch(Dispatchers.Main) {
            showLoginErrorDialogUserCase.handleError(
                CommonError.OtherError(
                    code = 401,
                    text = "Unauthorized"
                )
            )
        }
    }

    final override suspend fun onNotOurLogin() {
        reporter.reportDefaultTagsAll(AnalyticsEventKey.ENTER_WRONG_ACCOUNT, 1)
        reporter.reportDefaultTagsAll(AnalyticsEventKey.REGISTRATED, false)
    }


}
