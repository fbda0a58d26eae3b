package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class LoginViewModelBase(
    emailValidationUseCase: EmailValidationUseCase,
    passwordValidationUseCase: EmailValidationUseCase,
    checkboxValidationUseCase: CheckboxValidator,
    registerUseCase: RegisterUseCase,
    appData: AppData,
    reporter: ReporterApi,
    baseRegistrationCallback: RegistrationCallback,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    events: AnalyticsEvents,
    private val shouldCleanProvider: ShouldCleanProvider,
    private val authorizationCallbacks: AuthCallbacks,
    private val loginUseCase: ResultApi,
    private val getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    private val initializeExecutorUseCase: InitializeExecutorUseCase,
    private val showLoginErrorDialogUserCase: ShowLoginErrorDialogUseCase,
    private val savedEmailProvider: TextValue
) : AuthViewModelBase(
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
    /**
     * Runs on the IO dispatcher. Invalid input shows validation errors and clears loading without
     * calling login.
     */
    open fun onLoginClick() {
        viewModelScope.launch(Dispatchers.IO) {
            loginClicks.emit(Unit)
            if (!isInputValid()) {
                showValidationErrors()
                isLoading.value = false
                return@launch
            }
            isLoading.value = true
            val result = loginUseCase.login(
                email.value as String,
                password.value as String,
                code.value as String
            )
            // Only an error result reaches the steps below; any other result ends this coroutine
            // here.
            if (result !is ResultError) {
                return@launch
            }
            val error = result.error
            // A canceled Duo auth is neither reported nor shown, but it still re-initializes the
            // executor and clears loading.
            if (error !is CommonError.DuoAuthCanceled) {
                error.toString()
                reporter.sendDefaults(
                    RegistrationEventType.ERROR_LOGIN,
                    ErrorEventParams(28, null, error.platformCode, error.text, null, null)
                )
                // Launched on viewModelScope's main dispatcher rather than the IO one, so the
                // dialog is shown from the main thread.
                viewModelScope.launch {
                    showLoginErrorDialogUserCase.execute(error)
                }
            }
            initializeExecutorUseCase.execute()
            isLoading.value = false
        }
    }

    open fun onDuoAuthTypeSelected(type: DuoAuthType){
        authorizationCallbacks.openDuoAuth()
    }

    final override fun onInit() {
        super.onInit()
        viewModelScope.launch {
            // Every Duo auth type the use case emits opens Duo auth. Collection lasts as long as
            // viewModelScope.
            getCodeIfNeededFromDuoAuthUseCase.execute().collect { duoAuthType ->
                onDuoAuthTypeSelected(duoAuthType)
            }
        }
    }

    final override fun onResume() {
        // The flag is reset before clearing, so one request clears the inputs only once.
        if(shouldCleanProvider.shouldClean()){
            shouldCleanProvider.reset()
            clearInputs()
        }
        // The saved email is used once. Saving null stops later resumes from overwriting what the
        // user typed.
        savedEmailProvider.load()?.let{
            emailText.value = it
            savedEmailProvider.save(null)
        }
    }

    /**
     * An unknown login is shown as a provider error with code 401.
     */
    final override fun onUnknownLogin() {
        viewModelScope.launch(Dispatchers.Main) {
            showLoginErrorDialogUserCase.execute(
                CommonError.ProviderError(
                    code = 401,
                    text = "Unauthorized"
                )
            )
        }
    }

    final override fun onNotOurLogin() {
        reporter.reportDefaultTagsAll(AnalyticsEventKey.ENTER_WRONG_ACCOUNT, 1)
        reporter.reportDefaultTagsAll(AnalyticsEventKey.REGISTRATED, false)
    }


}
