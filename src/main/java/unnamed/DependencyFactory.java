package unnamed;

import com.api.feature.analytics.reporters.ReporterApi;

/**
 * Holds one provider for each AuthorizationViewModel constructor argument. get() builds a new view
 * model on every call.
 */
public final class DependencyFactory implements jw2 {
    /**
     * textValidation and emailValidation have the same type. Swapping them in the constructor or
     * in get() compiles silently but mixes up the validators.
     */
    public final FragmentProvider<TextValidationUseCase> textValidation;

    public final FragmentProvider<TextValidationUseCase> emailValidation;

    public final FragmentProvider<CheckboxValidationUseCase> checkboxValidation;

    public final FragmentProvider<RegisterUseCase> registerUseCase;

    public final FragmentProvider<AppDataRepository> appDataRepository;

    public final FragmentProvider<ReporterApi> reporterApi;

    public final FragmentProvider<BaseRegistrationCallback> registrationCallback;

    public final FragmentProvider<ShouldCleanProvider> shouldCleanProvider;

    public final FragmentProvider<EventsFlowsRepository> eventsFlowsRepository;

    public final FragmentProvider<PlaybackController> playbackController;

    public final FragmentProvider<TextValue> textValue;

    public final FragmentProvider<AuthorizationSettings> authorizationSettings;

    public final FragmentProvider<GetCodeIfNeededFromDuoAuthUseCase> getCodeUseCase;

    public final FragmentProvider<AuthorizationNavigator> authorizationNavigator;

    public final FragmentProvider<AuthorizationResources> authorizationResources;

    public final FragmentProvider<AuthorizationTokenStore> authorizationTokenStore;

    public final FragmentProvider<AuthorizationRouter> authorizationRouter;

    public final FragmentProvider<RequestHandler> requestHandler;

    public final FragmentProvider<ShowLoginErrorDialogUseCase> showLoginErrorDialogUseCase;

    public final FragmentProvider<AuthorizationStateHolder> authorizationStateHolder;

    /**
     * The constructor takes a CaptchaRequirementProvider for this field, so that type must stay
     * assignable to FragmentProvider<IsCaptchaRequiredUseCase>.
     */
    public final FragmentProvider<IsCaptchaRequiredUseCase> isCaptchaRequiredUseCase;

    public final FragmentProvider<EventsFlowsProvider> eventsFlowsProvider;

    public final FragmentProvider<AuthorizationEventBus> authorizationEventBus;

    /**
     * TextValidationProvider, EmailValidationProvider and CaptchaRequirementProvider are stored
     * into FragmentProvider fields. There are no null checks here, so a null provider only fails
     * when get() runs.
     */
    public DependencyFactory(
        TextValidationProvider textValidation,
        EmailValidationProvider emailValidation,
        FragmentProvider<CheckboxValidationUseCase> checkboxValidation,
        FragmentProvider<RegisterUseCase> registerUseCase,
        FragmentProvider<AppDataRepository> appDataRepository,
        FragmentProvider<ReporterApi> reporterApi,
        FragmentProvider<BaseRegistrationCallback> registrationCallback,
        FragmentProvider<ShouldCleanProvider> shouldCleanProvider,
        FragmentProvider<EventsFlowsRepository> eventsFlowsRepository,
        FragmentProvider<PlaybackController> playbackController,
        FragmentProvider<TextValue> textValue,
        FragmentProvider<AuthorizationSettings> authorizationSettings,
        FragmentProvider<GetCodeIfNeededFromDuoAuthUseCase> getCodeUseCase,
        FragmentProvider<AuthorizationNavigator> authorizationNavigator,
        FragmentProvider<AuthorizationResources> authorizationResources,
        FragmentProvider<AuthorizationTokenStore> authorizationTokenStore,
        FragmentProvider<AuthorizationRouter> authorizationRouter,
        FragmentProvider<RequestHandler> requestHandler,
        FragmentProvider<ShowLoginErrorDialogUseCase> showLoginErrorDialogUseCase,
        FragmentProvider<AuthorizationStateHolder> authorizationStateHolder,
        CaptchaRequirementProvider isCaptchaRequiredUseCase,
        FragmentProvider<EventsFlowsProvider> eventsFlowsProvider,
        FragmentProvider<AuthorizationEventBus> authorizationEventBus
    ) {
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
     * Arguments are passed by position and must follow the view model constructor's order. Java
     * evaluates them left to right, so each provider's get() runs once per call, in the listed
     * order. Whether a dependency is shared between view models or created fresh is up to its
     * provider.
     */
    @Override
    public final Object get() {
        return new AuthorizationViewModel(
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
