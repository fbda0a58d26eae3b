package unnamed

/**
 * A failed sign-in or registration as ShowErrorUseCase.mapError maps it: the error's kind and
 * whether the screen keeps its loading state while the error dialog shows.
 */
typealias AuthResult = ErrorState
