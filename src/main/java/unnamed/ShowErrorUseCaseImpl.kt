package unnamed

/**
 * The sign-in screens' error mapping (ShowErrorUseCase): an e-mail already registered, a bad
 * request or a user already registered is shown with the caller's message (the e-mail typed).
 */
class ShowErrorUseCaseImpl(appData: AppData, isShowUseCase: IsShowUseCase) : ShowErrorUseCase(appData, isShowUseCase) {
    override suspend fun showError(message: String, code: Int): ErrorState = ErrorState(ErrorState.Type.OTHER, code, message)
}
