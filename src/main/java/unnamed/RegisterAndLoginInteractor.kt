/*
 * Adds no behavior to RegisterAndLoginChecker and passes its three dependencies up unchanged and
 * in order.
 */
package unnamed

class RegisterAndLoginInteractor(
    appData: AppDataRepository,
    registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    appRepository: CommonApi,
) : RegisterAndLoginChecker(
    appData,
    registerAndLoginParamsUseCase,
    appRepository,
)
