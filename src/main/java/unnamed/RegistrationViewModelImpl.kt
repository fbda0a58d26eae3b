/*
 * Extends the base registration view model with currency selection and checks that run before
 * submitting. On init it loads the currencies into currenciesState and re-selects whichever one
 * already arrives marked as selected. A register click emits on eventFlowA and stops if the close
 * state is CLOSE or the network is unavailable. Otherwise it emits submitFlow, validates the input
 * and sets loading. It then runs the base registration directly, or hands that registration to
 * retryFlow when a captcha is required.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.CaptchaDestination
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RegistrationViewModelImpl(
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    checkboxValidationUseCase: CheckboxValidationUseCase,
    registerUseCase: RegisterUseCase,
    appData: AppDataRepository,
    reporter: ReporterApi,
    baseRegistrationCallback: BaseRegistrationCallback,
    showErrorUseCase: ShowErrorUseCase,
    initializeExecutorUseCase: RequestHandler,
    registerDialogsManager: RegisterDialogsManager,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    eventsFlowsProvider: EventsFlowsProvider,
    shouldCleanProvider: CleanFieldsProvider,
    authorizationCallbacks: OnAuthedCallbacks,
    savedEmailProvider: ForgotEmailProvider,
    val currenciesUseCase: CurrenciesUseCase,
    val isCaptchaRequiredUseCaseApi: IsCaptchaRequiredUseCase,
) : RegistrationViewModelBase(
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
    eventsFlowsProvider,
    shouldCleanProvider,
    authorizationCallbacks,
    savedEmailProvider,
) {

    override fun onCurrencyChecked(registrationCurrency: RegistrationCurrency) {
        viewModelScope.launch {
            currenciesUseCase.selectCurrency(registrationCurrency)
        }
    }

    override fun onInit() {
        super.onInit()

        viewModelScope.launch {
            val currencies = currenciesUseCase.getCurrencies()
            currenciesState.value = currencies
            // Passing the preselected currency back through onCurrencyChecked makes the use case
            // record it as selected; if no currency is marked, nothing is selected.
            currencies.find { it.isSelected }?.also(::onCurrencyChecked)
        }
    }

    override fun onRegisterClick() {
        viewModelScope.launch {
            appData.closeStateFlow.value?.takeIf { closeStream ->
                closeStream == NetworkState.CLOSE
            }?.also {
                appData.eventFlowA.emit(Unit)
                return@launch
            }

            val connectionStatus =
                appData.connectionStatusProvider.connectionStatusFlow.first()
            if (connectionStatus == NetworkStatus.Unavailable) {
                appData.eventFlowA.emit(Unit)
                return@launch
            }

            // submitFlow fires before validation, so it emits even when the input turns out to be
            // invalid.
            submitFlow.emit(Unit)

            val isValid = isInputValid()
            if (!isValid) return@launch

            loadingState.value = true
            val isCaptchaRequired = isCaptchaRequiredUseCaseApi(CaptchaDestination.Registration(0))
            if (isCaptchaRequired) {
                // When a captcha is required, registration does not run here; the base click is
                // wrapped in a lambda on retryFlow, and whoever collects that flow invokes it.
                retryFlow.emit { super.onRegisterClick() }
            } else {
                super.onRegisterClick()
            }
        }
    }
}
