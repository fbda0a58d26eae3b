package unnamed

import android.util.Patterns

/** Checks an email address as typed: [ValidationResult.Success] for a well-formed address, else Failure. */
class EmailValidationUseCase {
    fun validate(email: String): ValidationResult =
        if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) ValidationResult.Success else ValidationResult.Failure
}
