package unnamed

/**
 * Validates the agreement checkbox of the registration screens (FirstRunGate).
 */
interface CheckboxValidator {
    /** Result of a change of the checkbox to value. */
    fun acquire(value: Boolean): ValidationResult

    /** Result for the checkbox's current value; null when it was never set. */
    fun resultOf(value: Boolean?): ValidationResult
}

/** CheckboxValidator under the name the view models take it by. */
typealias CheckboxValidationUseCase = CheckboxValidator
