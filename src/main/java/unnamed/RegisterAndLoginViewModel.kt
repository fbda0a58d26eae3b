/*
 * Concrete register-and-login view model that adds nothing and passes its three dependencies
 * straight to the base class.
 */
package unnamed

class RegisterAndLoginViewModel(
    appData: AppDataRepository,
    registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    tokenUseCase: TokenUseCase
) : BaseRegisterAndLoginViewModel(appData, registerAndLoginParamsUseCase, tokenUseCase)
