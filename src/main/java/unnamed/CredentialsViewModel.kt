/*
 * View model for the credentials step that behaves as EmailEntryViewModel, forwarding every
 * dependency except the captcha use case, which it keeps for itself.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

class CredentialsViewModel(
    emailValidationUseCase: EmailValidationUseCase,
    shouldCleanProvider: ShouldCleanProvider,
    reporter: ReporterApi,
    showAlertDialogUseCase: ShowAlertDialogUseCase,
    initializeExecutorUseCase: InitializeExecutorUseCase,
    userRepository: UserRepository,
    private val isCaptchaRequiredUseCaseApi: IsCaptchaRequiredUseCase,
    authCallbacks: AuthCallbacks,
    experimentsProviderApi: ExperimentsProviderApi,
): EmailEntryViewModel(
    emailValidationUseCase,
    shouldCleanProvider,
    reporter,
    showAlertDialogUseCase,
    initializeExecutorUseCase,
    userRepository,
    authCallbacks,
    experimentsProviderApi,
)
