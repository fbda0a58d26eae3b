package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * View model of a form with an email and a password (EmailAndPasswordFieldsFragment). The email is
 * the [FieldViewModel]'s field, judged by [emailValidation]; the password is [passwordState], judged
 * on each edit by [textValidationUseCase] into [validationState]. [endIconFlow] offers the
 * password's show/hide toggle once something is typed; [emailToggleVisibilityFlow] is the email's
 * own toggle, which [toggleEmailVisibility] flips.
 */
abstract class EmailAndPasswordViewModel(
    open val emailValidation: TextValidationUseCase,
    val textValidationUseCase: TextValidationUseCase,
) : FieldViewModel() {
    val passwordState = MutableStateFlow("")

    init {
        // The email check judges the field's text as typed (dispatched, so a subclass's check is
        // set up first).
        viewModelScope.launch(Dispatchers.Main) { input.collect { emailValidation.text = it } }
    }
    val passwordFlow: Flow<String> = passwordState

    val validationState = MutableStateFlow<FieldState>(ValidFieldState)
    val validationStateFlow: StateFlow<FieldState> = validationState.asStateFlow()

    val endIconFlow: Flow<Boolean> = passwordState.map { it.isNotEmpty() }.distinctUntilChanged()

    private val emailToggleVisibility = MutableStateFlow(false)
    val emailToggleVisibilityFlow: StateFlow<Boolean> = emailToggleVisibility.asStateFlow()

    fun toggleEmailVisibility() {
        emailToggleVisibility.value = !emailToggleVisibility.value
    }

    override fun validate(value: String): FieldError? {
        emailValidation.text = value
        return when {
            emailValidation.validate() == ValidFieldState -> null
            value.isEmpty() -> FieldError.EMPTY
            else -> FieldError.INVALID_EMAIL
        }
    }
}
