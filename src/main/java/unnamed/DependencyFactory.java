/*
 * Builds an AuthorizationViewModelImpl on demand from twenty-three injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs. At that point
 * each provider's get() is called once, and the results are passed by position to the view model's
 * constructor. Each call to get() creates a new view model. Whether the dependencies inside it are
 * shared depends on how the providers themselves are scoped.
 */
package unnamed;

import com.api.feature.analytics.reporters.ReporterApi;
import dagger.internal.Provider;

public final class DependencyFactory implements dagger.internal.Factory {
    /**
     * Two providers have the TextValidationUseCase type, this one and emailValidation. Only their
     * position tells them apart, so swapping them in the constructor or in get() would still
     * compile yet hand the view model the wrong validator.
     */
    public final Provider<TextValidationUseCase> textValidation;

    public final Provider<TextValidationUseCase> emailValidation;

    public final Provider<CheckboxValidator> checkboxValidation;

    public final Provider<RegisterUseCase> registerUseCase;

    public final Provider<AppDataRepository> appDataRepository;

    public final Provider<ReporterApi> reporterApi;

    public final Provider<BaseRegistrationCallback> registrationCallback;

    public final Provider<ShouldCleanProvider> shouldCleanProvider;

    public final Provider<EventsFlowsRepository> eventsFlowsRepository;

    /**
     * Supplies AuthCallbacks, which is passed as the tenth argument to the view model.
     */
    public final Provider<AuthCallbacks> playbackController;

    public final Provider<TextValue> textValue;

    /**
     * From this field on, several names differ from their provider types; this one, for example,
     * yields ShowErrorUseCase. The type and the position in get() decide which view model
     * parameter receives the value, so trace by those rather than by the name.
     */
    public final Provider<ShowErrorUseCase> authorizationSettings;

    public final Provider<GetCodeIfNeededFromDuoAuthUseCase> getCodeUseCase;

    public final Provider<SuccessLoginUseCase> authorizationNavigator;

    public final Provider<ResultApi> authorizationResources;

    public final Provider<SelectedAccountProvider> authorizationTokenStore;

    public final Provider<RegisterDialogsManager> authorizationRouter;

    public final Provider<RequestHandler> requestHandler;

    public final Provider<ShowLoginErrorDialogUseCase> showLoginErrorDialogUseCase;

    public final Provider<RegistrationCurrenciesUseCase> authorizationStateHolder;

    public final Provider<IsCaptchaRequiredUseCase> isCaptchaRequiredUseCase;

    public final Provider<EventsFlowsProvider> eventsFlowsProvider;

    public final Provider<ExternalAuthTransitionUseCase> authorizationEventBus;

    /**
     * There are no null checks here, so a null provider only fails when get() runs.
     */
    public DependencyFactory(
        Provider<TextValidationUseCase> textValidation,
        Provider<TextValidationUseCase> emailValidation,
        Provider<CheckboxValidator> checkboxValidation,
        Provider<RegisterUseCase> registerUseCase,
        Provider<AppDataRepository> appDataRepository,
        Provider<ReporterApi> reporterApi,
        Provider<BaseRegistrationCallback> registrationCallback,
        Provider<ShouldCleanProvider> shouldCleanProvider,
        Provider<EventsFlowsRepository> eventsFlowsRepository,
        Provider<AuthCallbacks> playbackController,
        Provider<TextValue> textValue,
        Provider<ShowErrorUseCase> authorizationSettings,
        Provider<GetCodeIfNeededFromDuoAuthUseCase> getCodeUseCase,
        Provider<SuccessLoginUseCase> authorizationNavigator,
        Provider<ResultApi> authorizationResources,
        Provider<SelectedAccountProvider> authorizationTokenStore,
        Provider<RegisterDialogsManager> authorizationRouter,
        Provider<RequestHandler> requestHandler,
        Provider<ShowLoginErrorDialogUseCase> showLoginErrorDialogUseCase,
        Provider<RegistrationCurrenciesUseCase> authorizationStateHolder,
        Provider<IsCaptchaRequiredUseCase> isCaptchaRequiredUseCase,
        Provider<EventsFlowsProvider> eventsFlowsProvider,
        Provider<ExternalAuthTransitionUseCase> authorizationEventBus
    ) {
        // The order of assignments here is free. The order of the arguments in get() is not,
        // because it must match the view model constructor.
        this.textValidation = textValidation;
        this.emailValidation = emailValidation;
        this.checkboxValidation = checkboxValidation;
        this.registerUseCase = registerUseCase;
        this.appDataRepository = appDataRepository;
        this.reporterApi = reporterApi;
        this.registrationCallback = registrationCallback;
        this.shouldCleanProvider = shouldCleanProvider;
        this.eventsFlowsRepository = eventsFlowsRepository;
        this.playbackController = playbackController;
        this.textValue = textValue;
        this.authorizationSettings = authorizationSettings;
        this.getCodeUseCase = getCodeUseCase;
        this.authorizationNavigator = authorizationNavigator;
        this.authorizationResources = authorizationResources;
        this.authorizationTokenStore = authorizationTokenStore;
        this.authorizationRouter = authorizationRouter;
        this.requestHandler = requestHandler;
        this.showLoginErrorDialogUseCase = showLoginErrorDialogUseCase;
        this.authorizationStateHolder = authorizationStateHolder;
        this.isCaptchaRequiredUseCase = isCaptchaRequiredUseCase;
        this.eventsFlowsProvider = eventsFlowsProvider;
        this.authorizationEventBus = authorizationEventBus;
    }

    /**
     * Returns Object because the raw Factory interface is implemented, so callers must cast the
     * result to the view model type.
     */
    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are called in field order. If
        // one throws, the providers after it are never called and no view model is created.
        return new AuthorizationViewModelImpl(
            this.textValidation.get(),
            this.emailValidation.get(),
            this.checkboxValidation.get(),
            this.registerUseCase.get(),
            this.appDataRepository.get(),
            this.reporterApi.get(),
            this.registrationCallback.get(),
            this.shouldCleanProvider.get(),
            this.eventsFlowsRepository.get(),
            this.playbackController.get(),
            this.textValue.get(),
            this.authorizationSettings.get(),
            this.getCodeUseCase.get(),
            this.authorizationNavigator.get(),
            this.authorizationResources.get(),
            this.authorizationTokenStore.get(),
            this.authorizationRouter.get(),
            this.requestHandler.get(),
            this.showLoginErrorDialogUseCase.get(),
            this.authorizationStateHolder.get(),
            this.isCaptchaRequiredUseCase.get(),
            this.eventsFlowsProvider.get(),
            this.authorizationEventBus.get()
        );
    }
}
