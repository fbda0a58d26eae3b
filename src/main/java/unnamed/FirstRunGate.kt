/*
 * Validates a checkbox: acquire accepts false only on its first call, then requires true; resultOf
 * always requires true.
 */
package unnamed

class FirstRunGate : CheckboxValidator {

  private var isFirstRun = true

  override fun acquire(value: Boolean): ValidationResult = if (value || isFirstRun) {
    isFirstRun = false
    ValidationResult.Success
  } else {
    ValidationResult.Failure
  }

  override fun resultOf(value: Boolean?): ValidationResult = if (value == true) {
    ValidationResult.Success
  } else {
    ValidationResult.Failure
  }
}
