/*
 * Base view model for e-mail and password forms that adds a consent checkbox, a loading flag, and
 * hooks for register and login outcomes on top of EmailAndPasswordViewModel's fields.
 * updateValidationState and setCheckboxChecked push validation results into state flows. onInit
 * starts three collectors: one turns quiet input into validationRequests, and two turn register
 * and login outcomes into hook calls that also clear loadingState. Subclasses fill in the empty
 * suspend hooks. Auth results on passwordChanges reach handleAuthResult through a collector
 * started at construction, while the other collectors start only once onInit is called.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

abstract class AuthViewModelAbstract(
    open val emailValidationUseCase: TextValidationUseCase,
    protected val passwordValidationUseCase: TextValidationUseCase,
    protected val checkboxValidationUseCase: CheckboxValidationUseCase,
    internal val registerUseCase: RegisterUseCase,
    protected val appData: AppDataRepository,
    open val reporter: ReporterApi,
    private val baseRegistrationCallback: BaseRegistrationCallback,
    private val successRegisterUseCase: SuccessRegisterUseCase,
    private val successLoginUseCase: SuccessLoginUseCase,
    private val events: EventsFlowsProvider
) : EmailAndPasswordViewModel(emailValidationUseCase, passwordValidationUseCase) {

    /**
     * Starts as Success, so the checkbox shows no error until a validation runs.
     */
    private val checkboxValidationState = MutableStateFlow<ValidationResult>(ValidationResult.Success)
    val checkboxValidationStateFlow = checkboxValidationState.asStateFlow()

    /** The email's check, set by [updateValidationState]; the password's is [validationState]. */
    val emailState = MutableStateFlow<FieldState>(ValidFieldState)

    /** A new validation is asked for once the form's input has gone quiet. */
    val validationRequests = MutableSharedFlow<Unit>()

    protected val emailChanges = MutableSharedFlow<Unit>()
    val emailChangesFlow = emailChanges.asSharedFlow()

    internal val passwordChanges = MutableSharedFlow<AuthResult>()

    /**
     * setCheckboxChecked writes this only when the value changes, and updateValidationState reads
     * it.
     */
    private val checkboxChecked = MutableStateFlow(false)
    val checkboxCheckedFlow = checkboxChecked.asStateFlow()

    val loadingState = MutableStateFlow(false)

    /** The screens show their loading state (showValidState) while a request runs. */
    override val validityFlow: Flow<Boolean> get() = loadingState
    protected val navigationEvents = MutableSharedFlow<Unit>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // collect handles one result at a time, so a slow override of handleAuthResult holds
            // back the next result.
            passwordChanges.collect { result ->
                handleAuthResult(result)
            }
        }
    }

    /**
     * Refreshes the e-mail, password and checkbox states together from the current inputs.
     */
    fun updateValidationState(){
        emailState.value = emailValidationUseCase.validate()
        // The e-mail field shows its check, as when it loses focus.
        state.value = validate(input.value)?.let { ValidationState.Invalid(it) } ?: ValidationState.Valid
        validationState.value = passwordValidationUseCase.validate()

        checkboxValidationState.value = checkboxValidationUseCase.resultOf(checkboxChecked.value)
    }

    /** Empties the form's e-mail and password (a login screen asked to clean, ShouldCleanProvider). */
    fun clearInputs() {
        setInput("")
        passwordState.value = ""
    }

    protected open suspend fun handleAuthResult(result: AuthResult) {

    }

    protected open suspend fun onNotOurLogin() {

    }

    protected open suspend fun onUnknownLogin() {

    }

    protected open suspend fun onRegisterResult() {

    }

    override fun onInit() {
        // Ask for a new validation once the input events have been quiet for 1.5 s
        viewModelScope.launch {
            // Example: events at 0 s, 1 s and 2 s yield a single request at 3.5 s. A stream that
            // never pauses for 1.5 s yields none.
            events.stateChanges.debounce(1500).collect {
                validationRequests.emit(Unit)
            }
        }

        viewModelScope.launch {
            successRegisterUseCase.getEventsFlow().collect {
                onRegisterResult()
                // Cleared after the hook returns, for every register event.
                loadingState.value = false
            }
        }

        viewModelScope.launch {
            successLoginUseCase.observe().collect { result ->
                // A login not ours is reported and shown as unknown; ours goes on (the sign-in opens the app).
                if (result == SuccessLoginUseCase.Result.NOT_OUR) {
                    onNotOurLogin()
                    onUnknownLogin()
                }

                // Runs for every login result, ours or not, so the loading flag drops either way.
                loadingState.value = false
            }
        }
    }

    /**
     * Runs both validators afresh rather than reading emailState or validationState, and ignores
     * the checkbox. && skips the e-mail check when the password is not ValidFieldState.
     */
    fun isFormValid(): Boolean {
        return passwordValidationUseCase.validate() == ValidFieldState &&
                emailValidationUseCase.validate() == ValidFieldState
    }

    fun setCheckboxChecked(checked: Boolean) {
        // The guard means a repeated value neither rewrites the flow nor re-runs the checkbox
        // validator.
        if (checkboxChecked.value != checked) {
            checkboxChecked.value = checked
            checkboxValidationState.value = checkboxValidationUseCase.acquire(checked)
        }
    }

    /**
     * Each open method reports the same OPEN_PRIVACY_POLICY event, told apart only by its label,
     * before handing navigation to the callback.
     */
    fun openPlatformPolicy() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.OPEN_PRIVACY_POLICY,
            EventData("Platform Policy")
        )

        baseRegistrationCallback.onPlatformPolicy()
    }

    fun openPlatformTerms() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.OPEN_PRIVACY_POLICY,
            EventData("Platform Terms")
        )
        baseRegistrationCallback.onPlatformTerms()
    }

    fun openPlatformPublicOffer() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.OPEN_PRIVACY_POLICY,
            EventData("Platform Public Offer")
        )
        baseRegistrationCallback.onPlatformPublicOffer()
    }

    fun openOurPrivacy() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.OPEN_PRIVACY_POLICY,
            EventData("Our Privacy")
        )

        baseRegistrationCallback.onOurPrivacy()
    }

    fun openOurTerms() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.OPEN_PRIVACY_POLICY,
            EventData("Our Terms")
        )

        baseRegistrationCallback.onOurTerms()
    }
}
