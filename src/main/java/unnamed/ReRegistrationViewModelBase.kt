/*
 * Runs an email re-registration form on top of AuthViewModelAbstract's fields and validators.
 * onRegisterClick checks the checkbox and both validators, then calls registerWithEmail on a
 * background coroutine, which passes the use-case result to handleRegistrationResult. On success
 * it emits events, sets the re-registration preference, waits on feature flags, navigates, then
 * clears the form; on failure it maps the error and either marks the email field or forwards the
 * result to passwordChanges. onInit separately loads registration currencies and starts the
 * reregistration callback with the preselected one, and handleAuthResult shows error dialogs
 * through registerDialogsManager.
 */
package unnamed

import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds

open class ReRegistrationViewModelBase(
    appData: AppDataRepository,
    reporter: ReporterApi,
    activationRegisterCallback: ActivationRegisterCallback,
    emailValidationUseCase: TextValidationUseCase,
    passwordValidationUseCase: TextValidationUseCase,
    registerUseCase: RegisterUseCase,
    checkboxValidationUseCase: CheckboxValidationUseCase,
    private val showErrorUseCase: ShowErrorUseCase,
    private val registerDialogsManager: RegisterDialogsManager,
    private val oneSignalTagsForPushesUseCaseApi: OneSignalTagsForPushesUseCaseApi,
    private val registrationCurrenciesUseCase: RegistrationCurrenciesUseCase,
    successRegisterUseCase: SuccessRegisterUseCase,
    successLoginUseCase: SuccessLoginUseCase,
    eventsFlowsProvider: EventsFlowsProvider,
    private val reregistrationCallback: ReregistrationCallback,
    private val reRegistrationValueProvider: BooleanPreference,
    private val showWithdrawalWithVPNDialogUseCase: ShowWithdrawalWithVPNDialogUseCase,
) : AuthViewModelAbstract(
        emailValidationUseCase,
        passwordValidationUseCase,
        checkboxValidationUseCase,
        registerUseCase,
        appData,
        reporter,
        activationRegisterCallback,
        successRegisterUseCase,
        successLoginUseCase,
        eventsFlowsProvider,
    ) {
    /**
     * Starts empty, so collectors of registrationCurrenciesFlow see an empty list until onInit's
     * getCurrencies call returns.
     */
    private val registrationCurrencies: MutableStateFlow<List<RegistrationCurrency>> = MutableStateFlow(emptyList())
    val registrationCurrenciesFlow: StateFlow<List<RegistrationCurrency>> = registrationCurrencies.asStateFlow()

    /** A registration was asked for (each click) or went through. */
    val successEvents = MutableSharedFlow<Unit>()

    /** The confirmed account goes on to the screens before onboarding. */
    val preOnboardingNavigator: ReregistrationCallback
        get() = reregistrationCallback

    override val emailValidation: TextValidationUseCase
        get() = emailValidationUseCase

    /**
     * Only sets isLoading to true; handleRegistrationResult sets it back to false on both the ok
     * and the error branch.
     */
    suspend fun registerWithEmail(
        email: String,
        password: String,
        provider: SocialProvider,
    ) {
        appData.regUserState.value = appData.regUserState.value.copy(isLoading = true)
        val regResult =
            registerUseCase.invoke(
                email = email,
                password = password,
                promoCode = "",
                provider = provider,
            )
        handleRegistrationResult(regResult, email)
    }

    /**
     * Public and suspending, so any caller holding a CommonResult can drive the same success and
     * error handling used after registerWithEmail.
     */
    suspend fun handleRegistrationResult(
        regResult: CommonResult<*>,
        email: String,
    ) {
        when (regResult) {
            is ResultOk -> {
                // A click that succeeds emits successEvents twice: once here and once at the start
                // of onRegisterClick.
                successEvents.emit(Unit)
                reRegistrationValueProvider.update { true }

                appData.regUserState.value = appData.regUserState.value.copy(isLoading = false)
                // Suspends until featureFlagsState matches Success, with loadingTimeout passed as
                // the limit, so navigation does not start before that wait ends.
                appData.featureFlagsState.firstWithTimeout(FeatureFlagsLoadingState.loadingTimeout) {
                    it is FeatureFlagsLoadingState.Success
                }
                // A further one-second pause runs after the feature-flag wait and before
                // navigationEvents fires.
                delay(1.seconds)

                navigationEvents.emit(Unit)

                // The email input, password and checkbox are cleared only after navigation has
                // been emitted.
                setInput("")
                passwordState.value = ""
                setCheckboxChecked(false)
                appData.refreshFlow.emit(Unit)
                oneSignalTagsForPushesUseCaseApi.sendTag(PushTag.RE_REGISTRATION)
            }
            is ResultError -> {
                appData.regUserState.value = appData.regUserState.value.copy(isLoading = false)

                // Declared var because a TokenError is replaced by the error it wraps before
                // mapping.
                var commonError = regResult.error

                // если это ошибка быстрой авторизации, то из ошибки нужно взять свой класс ошибки
                if (commonError is CommonError.TokenError) {
                    val tokenError = commonError.error
                    commonError = tokenError
                }
                // isShow is computed from the unwrapped regResult.error, so a TokenError is mapped
                // with isShow false while its inner error is what gets mapped.
                val authResult =
                    showErrorUseCase.mapError(
                        scope = viewModelScope,
                        error = commonError,
                        message = email,
                        isShow = regResult.error !is CommonError.TokenError,
                    )

                // отмапим и выведем, какую ошибку понял
                when (authResult.code) {
                    // An already-registered email only marks the email field invalid and returns;
                    // passwordChanges receives every other mapped result.
                    CommonError.Codes.EmailAlreadyRegistered.value -> {
                        state.value = ValidationState.Invalid(FieldError.EMAIL_ALREADY_REGISTERED)
                        return
                    }
                    else -> {
                        passwordChanges.emit(authResult)
                    }
                }
            }
        }
    }

    /**
     * Emits successEvents before any checks, so collectors hear every click, even when the
     * checkbox is unchecked or validation fails.
     */
    open fun onRegisterClick() {
        viewModelScope.launch { successEvents.emit(Unit) }
        if (checkboxCheckedFlow.value) {
            val passwordValidation = passwordValidationUseCase.validate()
            val emailValidationState = emailValidationUseCase.validate()

            if (passwordValidation == ValidFieldState && emailValidationState == ValidFieldState) {
                // Email and password are read here, before launching, so edits made while the
                // request runs do not change what is sent.
                val email = input.value
                val password = passwordState.value

                // Runs in GlobalScope on the IO dispatcher, so the request is not cancelled when
                // viewModelScope ends; loadingState is set true before the call and false after it
                // returns.
                GlobalScope.launch(Dispatchers.IO) {
                    loadingState.value = true

                    registerWithEmail(
                        email = email,
                        password = password,
                        provider = SocialProvider.EMAIL_AUTH,
                    )

                    loadingState.value = false
                }

                // Returning here skips updateValidationState; that runs only when the checkbox is
                // unchecked or either validator is not ValidFieldState.
                return
            }
        }

        updateValidationState()
    }

    /** The picked currency is the one the new account opens in. */
    fun onCurrencyChecked(currency: RegistrationCurrency) {
        viewModelScope.launch { registrationCurrenciesUseCase.selectCurrency(currency) }
    }

    /**
     * Loads the currency list once and publishes it before looking for the preselected entry.
     */
    override fun onInit() {
        super.onInit()
        viewModelScope.launch {
            val registrationCurrencies = registrationCurrenciesUseCase.getCurrencies()
            this@ReRegistrationViewModelBase.registrationCurrencies.value = registrationCurrencies

            // If no currency has isSelected, the callback is never started.
            val defaultCurrency = registrationCurrencies.firstOrNull {
                it.isSelected
            } ?: return@launch

            // Starts the callback in its own coroutine instead of inside the loading coroutine.
            viewModelScope.launch { reregistrationCallback.start(defaultCurrency) }
        }
    }

    /**
     * The email argument is not read; only the current validation state decides whether an
     * ERROR_REGISTRATION event is sent, with CurrentEmail's code and text.
     */
    fun onEmailChanged(email: String) {
        when (val emailState = state.value) {
            is ValidationState.Invalid -> {
                if (emailState.error == FieldError.CURRENT_EMAIL) {
                    val commonError = CommonError.CurrentEmail()
                    reporter.sendAction(
                        AnalyticsEvent.ERROR_REGISTRATION,
                        ErrorEventParams(
                            errorCode = commonError.code.toString(),
                            errorMessage = commonError.text,
                        ),
                    )
                }
            }

            else -> {}
        }
    }

    fun onReset() {
        resetValidation()
    }

    /**
     * Clears the email field state, unchecks the checkbox and marks validationState as
     * ValidFieldState.
     */
    fun resetValidation() {
        state.value = ValidationState.None
        setCheckboxChecked(false)

        validationState.value = ValidFieldState
    }

    override suspend fun handleAuthResult(authResult: AuthResult) {
        // For VPN-type errors the dialog action sets the withdrawal VPN question to YES; for every
        // other type it does nothing.
        val authTypeActionInsteadState: () -> Unit = if (authResult.type == ErrorState.Type.VPN) {
            {
                showWithdrawalWithVPNDialogUseCase.setQuestion(WithdrawalVPNQuestion.YES)
            }
        } else {
            {}
        }

        // Without showHideChatButton, the dialog gets a constant false flow instead of the live loading
        // state.
        val loadingFlowFlow = if (authResult.showHideChatButton) {
            loadingState
        } else {
            flowOf(false)
        }

        // viewModelScope is passed to the dialog manager only when showHideChatButton is set;
        // otherwise it receives null.
        if (authResult.showHideChatButton) {
            registerDialogsManager.show(authResult, loadingFlowFlow, this.viewModelScope, authTypeActionInsteadState)
        } else {
            registerDialogsManager.show(authResult, loadingFlowFlow, null, authTypeActionInsteadState)
        }
    }
}
