/*
 * Extends the shared registration and login view model with currency loading and selection, and
 * gates the register and login actions behind extra checks. Both actions run in viewModelScope.
 * They emit on submitFlow, validate input, set loadingState, and ask isCaptchaRequiredUseCaseApi
 * whether a captcha is needed. When one is needed, the parent's action is wrapped in a lambda and
 * emitted on retryFlow instead of being called at once. Registration also first stops on a closed
 * network state or a lack of internet.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.CaptchaDestination
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.launch

/**
 * Most dependencies pass straight to the parent. Only currenciesUseCase and
 * isCaptchaRequiredUseCaseApi are kept as properties here.
 */
class AuthorizationViewModelImpl(
        emailValidationUseCase: TextValidationUseCase,
        passwordValidationUseCase: TextValidationUseCase,
        checkboxValidationUseCase: CheckboxValidationUseCase,

        registerUseCase: RegisterUseCase,
        appData: AppData,
        reporter: ReporterApi,
        baseRegistrationCallback: BaseRegistrationCallback,
        shouldCleanProvider: ShouldCleanProvider,
        successRegisterUseCase: SuccessRegisterUseCase,
        registrationAndLoginCallbacks: AuthCallbacks,
        savedEmailProvider: TextValue,
        showErrorUseCase: ShowErrorUseCase,
        getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
        successLoginUseCase: SuccessLoginUseCase,
        loginUseCase: ResultApi,
        selectedAccountProvider: SelectedAccountProvider,
        registerDialogsManager: RegisterDialogsManager,
        initializeExecutorUseCase: RequestHandler,
        showLoginErrorDialogUserCase: ShowLoginErrorDialogUseCase,
        private val currenciesUseCase: RegistrationCurrenciesUseCase,
        private val isCaptchaRequiredUseCaseApi: IsCaptchaRequiredUseCase,
        events: EventsFlowsProvider,
        externalAuthTransitionUseCase: ExternalAuthTransitionUseCase
) : ReporterRegistrationViewModel(
        emailValidationUseCase,
        passwordValidationUseCase,
        checkboxValidationUseCase,
        registerUseCase,
        appData,
        reporter,
        baseRegistrationCallback,
        shouldCleanProvider,
        successRegisterUseCase,
        registrationAndLoginCallbacks,
        savedEmailProvider,
        showErrorUseCase,
        getCodeIfNeededFromDuoAuthUseCase,
        successLoginUseCase,
        loginUseCase,
        selectedAccountProvider,
        registerDialogsManager,
        initializeExecutorUseCase,
        showLoginErrorDialogUserCase,
        events,
        externalAuthTransitionUseCase
) {

    // Nothing here changes local state. The selection is handed to the use case inside
    // viewModelScope, so it is cancelled if the view model is cleared first.
    override fun onCurrencyChecked(registrationCurrency: RegistrationCurrency) {
        viewModelScope.launch {
            currenciesUseCase.selectCurrency(registrationCurrency)
        }
    }

    // Only the SMS type skips the parent's handling. Every other type falls through to it
    // unchanged.
    override fun onDuoAuthRequired(type: DuoAuthType) {
        if (type == DuoAuthType.SMS) {
            return
        }
        super.onDuoAuthRequired(type)
    }

    override fun onInit() {
        // The parent's setup runs before the currency coroutine is launched.
        super.onInit()
        viewModelScope.launch {
            val currencies = currenciesUseCase.getCurrencies()
            currenciesState.value = currencies
            // Only the first currency flagged as selected is re-applied, through
            // onCurrencyChecked, which launches its own coroutine. With an empty list or no
            // flagged entry, currenciesState is still set but nothing is selected.
            currencies.firstOrNull { it.isSelected }?.apply {
                onCurrencyChecked(this)
            }
        }
    }

    override fun onRegisterClick() {
        viewModelScope.launch {
            // Both network checks emit on eventFlowA and return before submitFlow, so no
            // validation runs and loadingState stays unchanged.
            if (appData.closeStateFlow.value == NetworkState.CLOSE) {
                appData.eventFlowA.emit(Unit)
                return@launch
            }
            // No internet aborts the same way as a disconnect.
            if (!appData.connectionStatusProvider.hasInternetFlow.value) {
                appData.eventFlowA.emit(Unit)
                return@launch
            }
            // submitFlow is emitted before validation, so observers see the attempt even when the
            // input is invalid. That case returns before loadingState is set.
            submitFlow.emit(Unit)
            if (!isInputValid()) return@launch
            loadingState.value = true
            // This is a suspending call, and the coroutine waits for its answer with loadingState
            // already true.
            val needsCaptcha = isCaptchaRequiredUseCaseApi(CaptchaDestination.Registration(0))
            // With a captcha the registration runs after it is solved
            if (needsCaptcha) {
                retryFlow.emit {
                    super.onRegisterClick()
                }
            } else {
                super.onRegisterClick()
            }
        }
    }

    // Unlike registration, login has no network checks here, and invalid input calls
    // showInvalidInput before returning.
    override fun onLoginClick() {
        viewModelScope.launch {
            submitFlow.emit(Unit)
            if (!isValid()) {
                showInvalidInput()
                return@launch
            }
            loadingState.value = true
            // With a captcha the login runs after it is solved
            if (isCaptchaRequiredUseCaseApi(CaptchaDestination.Login(0))) {
                retryFlow.emit {
                    super.onLoginClick()
                }
            } else {
                super.onLoginClick()
            }
        }
    }
}

/** The combined registration and login screen's view model under the name its screen creates it by. */
typealias AuthorizationViewModel = AuthorizationViewModelImpl
