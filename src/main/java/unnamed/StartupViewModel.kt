/*
 * Declares the startup view model, which passes all nine injected dependencies unchanged and in
 * the same order to SocialLoginWithWebViewImpl and adds no behaviour of its own.
 */
package unnamed

class StartupViewModel(
    appDataRepository: AppDataRepository,
    urlsProvider: SocialProviderLocalizedTextsProvider,
    registerUseCase: RegisterUseCase2,
    scriptsManager: WebViewScriptsManager,
    showAlertDialogUseCase: ShowAlertDialogUseCase,
    appRepository: CommonApi,
    initializeExecutorUseCase: RequestHandler,
    migrateAccessTokenUseCase: MigrateAccessTokenUseCase,
    tokenUseCase: TokenUseCase
) : SocialLoginWithWebViewImpl (
    appDataRepository,
    urlsProvider,
    registerUseCase,
    scriptsManager,
    showAlertDialogUseCase,
    appRepository,
    initializeExecutorUseCase,
    migrateAccessTokenUseCase,
    tokenUseCase
)
