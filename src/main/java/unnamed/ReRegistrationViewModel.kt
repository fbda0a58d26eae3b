/*
 * Adds a captcha check in front of the base re-registration flow. The constructor passes every
 * dependency except the captcha check to the base view model, which runs the registration itself.
 * A register click shows loading while it asks whether a captcha is needed. Then it either
 * registers at once or emits the base registration on retryEvents as a deferred action, which the
 * screen runs after the captcha.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.CaptchaDestination
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ReRegistrationViewModel(
    appData: AppDataRepository,
    reporter: ReporterApi,
    activationRegisterCallback: ActivationRegisterCallback,
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    registerUseCase: RegisterUseCase,
    checkboxValidationUseCase: CheckboxValidator,
    activationShowErrorUseCase: ShowErrorUseCase,

    registerDialogsManager: RegisterDialogsManager,
    oneSignalTagsForPushesUseCaseApi: OneSignalTagsForPushesUseCase,
    registrationCurrenciesUseCase: RegistrationCurrenciesUseCase,
    isCaptchaRequiredUseCaseApi: IsCaptchaRequiredUseCase,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,

    eventsFlowsProvider: EventsFlowsProvider,
    reregistrationCallback: ReregistrationCallback,
    reRegistrationValueProvider: ReRegistrationValueProvider,
    showWithdrawalWithVPNDialogUseCase: ShowWithdrawalWithVPNDialogUseCase,
) : ReRegistrationViewModelBase(
    appData,
    reporter,
    activationRegisterCallback,
    emailValidationUseCase,
    passwordValidationUseCase,
    registerUseCase,
    checkboxValidationUseCase,
    activationShowErrorUseCase,

    registerDialogsManager,
    oneSignalTagsForPushesUseCaseApi,
    registrationCurrenciesUseCase,
    successRegisterUseCase,
    successLoginUseCase,

    eventsFlowsProvider,
    reregistrationCallback,
    reRegistrationValueProvider,
    showWithdrawalWithVPNDialogUseCase,
) {

    val captchaRequiredUseCase = isCaptchaRequiredUseCaseApi

    /** The registration to run once the captcha is solved (the screen shows the captcha). */
    val retryEvents = MutableSharedFlow<() -> Unit>()

    /**
     * The loading flag is raised only while the captcha check runs. Both
     * branches hand off to the base registration.
     */
    override fun onRegisterClick() {
        viewModelScope.launch {
            loadingState.value = true
            // The call suspends, so the loading flag stays true for as long as the check takes.
            val captchaRequired = captchaRequiredUseCase(CaptchaDestination.Registration(0))
            loadingState.value = false
            if (captchaRequired) {
                // the registration continues once the captcha has been passed
                retryEvents.emit {
                    super.onRegisterClick()
                }
            } else {
                // With no captcha needed, the base registration runs at once within this same
                // coroutine.
                super.onRegisterClick()
            }
        }
    }
}
