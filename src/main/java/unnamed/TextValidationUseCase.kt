package unnamed

/**
 * Checks one form field's text: the screen puts each edit in [text], [validate] judges it (the
 * password rules of the sign-in and registration forms).
 */
abstract class TextValidationUseCase {
    var text: String = ""

    abstract fun validate(): FieldState
}

/** A field's check by [TextValidationUseCase]: [ValidFieldState], or [NotValidFieldState] with the rule broken. */
sealed interface FieldState

object ValidFieldState : FieldState

class NotValidFieldState(val reason: RuleReason) : FieldState {
    enum class RuleReason {
        TOO_SHORT,
        ONLY_LATIN_CHARACTERS_ALLOWED,
        ONLY_NUMERALS_ALLOWED,
    }
}
