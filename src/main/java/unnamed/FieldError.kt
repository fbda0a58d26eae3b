package unnamed

/** Why an auth form refuses a field's input (email and password screens). */
enum class FieldError {
    INVALID_EMAIL,
    EMPTY,
    CURRENT_EMAIL,
    EMAIL_ALREADY_REGISTERED,
}

/** A form field's validation: [None] before any check, [Valid], or [Invalid] with its [FieldError]. */
sealed class ValidationState {
    object None : ValidationState()

    object Valid : ValidationState()

    data class Invalid(val error: FieldError) : ValidationState()
}
