package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * View model of the registration screen (RegistrationFragmentBase): the email, password and
 * agreement of [AuthViewModelAbstract], the currencies offered ([currenciesState]) and the one the
 * user picks ([onCurrencyChecked]); [onRegisterClick] registers with the e-mail and password.
 */
abstract class RegistrationViewModel(
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    checkboxValidationUseCase: CheckboxValidationUseCase,
    registerUseCase: RegisterUseCase,
    appData: AppDataRepository,
    reporter: ReporterApi,
    baseRegistrationCallback: BaseRegistrationCallback,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    events: EventsFlowsProvider
) : AuthViewModelAbstract(
    emailValidationUseCase, passwordValidationUseCase, checkboxValidationUseCase, registerUseCase,
    appData, reporter, baseRegistrationCallback, successRegisterUseCase, successLoginUseCase, events
) {
    val currenciesState = MutableStateFlow<List<RegistrationCurrency>>(emptyList())

    /** True while the e-mail or the password is refused. */
    val formValidationFlow: Flow<Boolean> =
        combine(emailState, validationState) { email, password ->
            email != ValidFieldState || password != ValidFieldState
        }

    abstract fun onCurrencyChecked(registrationCurrency: RegistrationCurrency)

    /** The agreement box was clicked: its state flips, and [checkboxCheckedFlow] shows it back. */
    fun onCheckboxChanged() {
        setCheckboxChecked(!checkboxCheckedFlow.value)
    }

    /** Loading stays on after a success until the success event clears it (see onInit). */
    open fun onRegisterClick() {
        viewModelScope.launch {
            loadingState.value = true
            val result = registerUseCase(input.value, passwordState.value, "", SocialProvider.EMAIL_AUTH)
            if (result is ResultError) loadingState.value = false
        }
    }
}
