/*
 * Validation outcomes, where only Success reports isValid as true.
 */
package unnamed

abstract class ValidationResult(val isValid: Boolean) {
    object Success : ValidationResult(true)
    object Failure : ValidationResult(false)
    class ErrorResult(error: String) : ValidationResult(false)
}
