package unnamed

/** Judges a password as typed: [ValidFieldState], or [NotValidFieldState] with the rule broken. */
fun interface PasswordValidator {
    fun validate(password: String): FieldState
}

/** The password field's check: the field's [text] judged by the [validator]. */
class PasswordValidationUseCase(private val validator: PasswordValidator) : TextValidationUseCase() {
    override fun validate(): FieldState = validator.validate(text)
}
