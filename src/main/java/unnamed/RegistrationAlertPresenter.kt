/*
 * Adds no behavior of its own: it forwards its four dependencies unchanged to LoginErrorHandler
 * and inherits all error handling from it.
 */
package unnamed

internal class RegistrationAlertPresenter(
    showAlertDialogUseCaseApi: ShowAlertDialogUseCase,
    registrationCallback: BaseRegistrationCallback,
    appDataRepository: AppDataRepository,
    externalAuthTransitionUseCase: ExternalAuthTransitionUseCase,
) : LoginErrorHandler(
    showAlertDialogUseCaseApi,
    registrationCallback,
    appDataRepository,
    externalAuthTransitionUseCase
)
