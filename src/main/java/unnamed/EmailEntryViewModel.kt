/*
 * Keeps the email typed on an entry screen, checks it with the validation use case and starts the
 * submit routine. cleanIfNeeded empties the field when the provider asks for it. submitEmail
 * validates first, then sets isLoading, then runs EmailSubmitRoutine in viewModelScope. The
 * companion shows an error dialog by running a PasswordResetErrorReporter in that same scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class EmailEntryViewModel(
    private val emailValidationUseCase: EmailValidationUseCase,
    private val shouldCleanProvider: ShouldCleanProvider,
    private val reporter: ReporterApi,
    val showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val initializeExecutorUseCase: InitializeExecutorUseCase,
    val userRepository: UserRepository,
    private val authCallbacks: AuthCallbacks,
    experimentsProviderApi: ExperimentsProviderApi
) : BaseEmailViewModel(emailValidationUseCase) {

    internal val emailChannel = MutableSharedFlow<String>()

    val emailFlow = emailChannel.asSharedFlow()
    val emailState = MutableStateFlow("")
    /**
     * This is read once at construction, so the flag does not follow later changes in the
     * experiment.
     */
    val reRegistrationFlow = experimentsProviderApi.enabledNow(FlowType.RE_REGISTRATION_FLOW).enabled

    override fun cleanIfNeeded() {
        if (shouldCleanProvider.shouldClean()) {
            // The provider is reset before the text is cleared, in the same call that checked it.
            shouldCleanProvider.reset()
            emailText.value = ""
        }
    }

    /**
     * Only Success passes. Any other result is published to emailValidationResult.
     */
    fun validateEmail(): Boolean {
        return if (emailValidationUseCase.validate(emailText.value) == ValidationResult.Success) true else {
            emailValidationResult.value = emailValidationUseCase.validate(emailText.value)
            false
        }
    }

    fun submitEmail() {
        // Invalid input returns before isLoading is set, so a failed check never shows loading.
        if (validateEmail().not()) return
        isLoading.value = true

        viewModelScope.launch {
            // Because it runs in viewModelScope, the routine is cancelled when the view model is
            // cleared.
            EmailSubmitRoutine(this@EmailEntryViewModel)()
        }
    }

    companion object {
        /**
         * title and negativeTextRes both default to error_text. The report runs in the given view
         * model's scope.
         */
        fun showErrorDialog(
            viewModel: EmailEntryViewModel,
            message: Int,
            title: Int = StringResourceIds.error_text,
            text: String? = null,
            negativeTextRes: Int = StringResourceIds.error_text,
            positiveButtonText: Int = StringResourceIds.darken_alert_dialog_ok,
            errorCode: Int? = null,
            onDismiss: EmailSubmitRoutine.DialogAction? = null
        ) {
            // The message parameter is passed on as iconRes, and a null text becomes an empty
            // message. A null onDismiss turns into a no-op.
            viewModel.viewModelScope.launch {
                PasswordResetErrorReporter(
                    viewModel = viewModel,
                    titleRes = title,
                    message = text.orEmpty(),
                    positiveTextRes = positiveButtonText,
                    negativeTextRes = negativeTextRes,
                    iconRes = message,
                    errorCode = errorCode,
                    onDismiss = { onDismiss?.run() }
                ).run()
            }
        }
    }
}
