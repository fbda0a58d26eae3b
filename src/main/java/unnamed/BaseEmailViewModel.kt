package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of a one-email form (the forgot-password screen): [emailText] is the field's input,
 * checked with [EmailValidationUseCase]; [emailValidationResult] holds the last check on submit,
 * [isLoading] is set while a request runs and [captchaToken] is the solved captcha sent with it.
 */
abstract class BaseEmailViewModel(
    private val emailValidationUseCase: EmailValidationUseCase,
) : FieldViewModel() {
    val emailText: MutableStateFlow<String> get() = input
    val emailValidationResult = MutableStateFlow<ValidationResult>(ValidationResult.Success)
    val isLoading = MutableStateFlow(false)
    val captchaToken = MutableStateFlow("")

    /** The forgot-password screen shows its loading state (the reset button as a progress) while the request runs. */
    override val validityFlow: Flow<Boolean> get() = isLoading

    /** Clears the form when the app asked for it; nothing by default. */
    open fun cleanIfNeeded() {}

    override fun validate(value: String): FieldError? = when {
        value.isEmpty() -> FieldError.EMPTY
        emailValidationUseCase.validate(value) == ValidationResult.Success -> null
        else -> FieldError.INVALID_EMAIL
    }
}
