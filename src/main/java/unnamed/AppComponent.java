/*
 * Builds an app-wide object graph out of Dagger runtime helpers. Each field holds either a
 * provider wrapped in DoubleCheck, which builds its object on the first get() and returns that
 * same object afterwards, or a bare factory that consumers call directly. The constructor creates
 * the core providers in dependency order and then calls initLateBindings, which builds the
 * history, trading, screen and remaining push bindings from fields the constructor has already
 * set. Several groups are gathered into multibindings: a set of platform-error factories for the
 * error converter, a set of startup entries for the app initializer, a PushType-keyed map of
 * trigger providers, a set of observers for the lifecycle dispatcher and a set of history sources
 * for the history repository. injectWebSocketService copies three of the cached objects into a
 * service.
 */
package unnamed;

import com.api.core.ActivityStateProvider;
import com.base.feature.analytics.reporters.ReporterBase;
import com.base.feature.app.services.WebSocketService;
import com.welmefen.core.backend.abstractModels.http.platform_errors.AccountBlockedPlatformError_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.AuthNotAllowedInYourCountry_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.EmailAlreadyRegistered_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.EmailExists_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.EmailNotExists_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.ExpiredToken_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.IncorrectPassword_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.InvalidEmail_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.InvalidToken_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.RegistrationNotAllowedInYourCountry_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.RestrictedCountry_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.SocialUserNotExist_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.TooManyRequests_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.UserDeletedPlatformError_Factory;
import com.welmefen.core.backend.abstractModels.http.platform_errors.WrongCaptcha_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

/**
 * Every member is public and mutable. Each factory receives the value a field holds at the moment
 * it is constructed, so assigning a new provider to a field later does not reach factories that
 * were already built from the old one.
 */
public final class AppComponent {
    /**
     * Fields from here down to balanceHistoryModelProvider are assigned only in initLateBindings.
     * They stay null while the constructor body runs and are set only when its final call
     * completes.
     */
    public Provider<ClosedDealsModel> closedDealsModelProvider;
    public Provider<PendingOrdersModel> pendingOrdersModelProvider;
    public ScreenModelFactory promoCodesScreenFactory;
    public Provider<TransactionsModel> transactionsModelProvider;
    public ScreenFactory achievementsScreenFactory;
    public ControllerFactory giftsScreenFactory;
    public Provider<AppVersion> appVersionProvider;
    public Provider<PermissionsChecker> permissionsCheckerProvider;
    public Provider<PlatformSettings> platformSettingsProvider;
    public Provider<WalletRepository> walletRepositoryProvider;
    public Provider<TournamentRepository> tournamentRepositoryProvider;
    public Provider<ReferralStorage> referralStorageProvider;
    public Provider<MarketRepository> marketRepositoryProvider;
    public UseCaseFactory dateFormattingFactory;
    public ConnectionFactory eventLoggerAdapterFactory;
    public ServiceFactory dealsMetadataFactory;
    public Provider<HistoryStorage> historyStorageProvider;
    public Provider<PaymentRepository> paymentRepositoryProvider;
    public ConnectionFactory depositsHistorySource;
    public Provider<CashbackStorage> cashbackStorageProvider;
    public SessionFactory withdrawalsHistorySource;
    public Provider<CashbackRepository> cashbackRepositoryProvider;
    public PropertiesFactory bonusesHistorySource;
    public Provider<ClipboardManager> clipboardManagerProvider;
    public SessionFactory tournamentsHistorySource;
    public Provider<SupportApi> supportApiProvider;
    public ConnectionFactory ordersHistorySource;
    public Provider<SupportInteractor> supportInteractorProvider;
    public SessionFactory cashbackHistorySource;
    public Provider<ExportManager> exportManagerProvider;
    public ConnectionFactory referralsHistorySource;
    public Provider<HostState> hostStateProvider;
    public SessionFactory balanceHistorySource;
    public Provider<TutorialState> tutorialStateProvider;
    public ConnectionFactory closedDealsHistorySource;
    public Provider<ConnectionChecker> connectionCheckerProvider;
    public PropertiesFactory pendingOrdersHistorySource;
    public ReporterFactory depositPushFactory;
    public SessionFactory promoCodesHistorySource;
    public Provider<HostStatus> hostStatusProvider;
    public PropertiesFactory transactionsHistorySource;
    public RepositoryFactory hostPushFactory;
    public ConnectionFactory achievementsHistorySource;
    public ClientFactory navigationPushFactory;
    public PropertiesFactory giftsHistorySource;
    public ClientFactory featurePushFactory;
    public SetFactory historySourceSet;
    public PushHandlerFactory currencyPushFactory;
    public Provider<HistoryRepository> historyRepositoryProvider;
    public ClientFactory defaultPushFactory;
    public Provider<HistoryInteractor> historyInteractorProvider;
    public PushHandlerFactory supportPushFactory;
    public Provider<TradingInteractor> tradingInteractorProvider;
    public Provider<PushNotification> marketOpenPushProvider;
    public Provider<MainScreenState> mainScreenStateProvider;
    public Provider<PushNotification> marketClosePushProvider;
    public Provider<TimerStorage> timerStorageProvider;
    public Provider<PushNotification> priceAlertPushProvider;
    public NavigationFactory tradingNavigationFactory;
    public Provider<PushNotification> newsPushProvider;
    public UseCaseFactory tradingUseCaseFactory;
    public Provider<PushNotification> signalPushProvider;
    public Provider<TradingViewModel> tradingViewModelProvider;
    public Provider<PushNotification> educationPushProvider;
    public Provider<SocketState> socketStateProvider;
    public Provider<PushNotification> cashbackPushProvider;
    public Provider<LocaleSettings> localeSettingsProvider;
    public Provider<PushNotification> referralPushProvider;
    public Provider<NavigationConfig> navigationConfigProvider;
    public Provider<PushNotification> supportReplyPushProvider;
    public UserFactory userStatusFactory;
    public Provider<PushNotification> updatePushProvider;
    public StorageFactory appDataStorageFactory;
    public ObserverFactory depositObserverFactory;
    public Provider<Navigator> navigatorProvider;
    public Provider<HostHistory> hostHistoryProvider;
    public Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    public ServiceFactory historyServiceFactory;
    public ScreenFactory depositsScreenFactory;
    public ScreenFactory withdrawalsScreenFactory;
    public ControllerFactory bonusesScreenFactory;
    public ScreenFactory tournamentsScreenFactory;
    public Provider<OrdersHistoryModel> ordersHistoryModelProvider;
    public ScreenModelFactory cashbackScreenFactory;
    public ControllerFactory referralsScreenFactory;
    public Provider<BalanceHistoryModel> balanceHistoryModelProvider;
    public final AppComponent self = this;
    /**
     * Set in a field initializer, which Java runs before the constructor body, so the value is
     * already present when preferencesDataStoreProvider is built from it in the constructor.
     */
    public Provider<PreferencesMigration> preferencesMigrationProvider = DoubleCheck.provider(PreferencesMigrationFactory.Holder.INSTANCE);
    /**
     * The fields from here down to tradingUserFactory are assigned in the constructor body, each
     * one before any later statement that passes it on.
     */
    public Provider<PreferencesSerializer> preferencesSerializerProvider;
    public ApplicationModule applicationModule;
    public Provider<DataStore<Preferences>> preferencesDataStoreProvider;
    public Provider<PreferencesRepository> preferencesRepositoryProvider;
    public Provider<SocketSettings> socketSettingsProvider;
    public Provider<RobotNotificationManager> robotNotificationManagerProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<ConnectionStatus> connectionStatusProvider;
    public Provider<AppData> appDataProvider;
    public Provider<ThreadingConfig> threadingConfigProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public UserStateFactory userStateFactory;
    public Provider<ThemeSettings> themeSettingsProvider;
    public DerivedStateFactory derivedUserStateFactory;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<AdvertisingId> advertisingIdProvider;
    public Provider<HostResolver> hostResolverProvider;
    public Provider<HostConfig> hostConfigProvider;
    public ClientFactory networkClientFactory;
    public Provider<HttpClientHolder> httpClientHolderProvider;
    public Provider<JsonConfig> jsonConfigProvider;
    public Provider<JsonParser> jsonParserProvider;
    public Provider<ApiClient> apiClientProvider;
    public Provider<SocketClient> socketClientProvider;
    public Provider<AnalyticsConfig> analyticsConfigProvider;
    public Provider<AnalyticsUserProperties> analyticsUserPropertiesProvider;
    public Provider<AnalyticsStorage> analyticsStorageProvider;
    public Provider<Boolean> metricsEnabledProvider;
    public Provider<MixpanelApi> mixpanelApiProvider;
    public Provider<ReporterBase> reporterProvider;
    public ConnectionFactory sessionEventsFactory;
    public Provider<ApiService> apiServiceProvider;
    public Provider<PlatformHttpService> platformHttpServiceProvider;
    public Provider<HttpErrorHandler> httpErrorHandlerProvider;
    public UserFactory platformErrorConverterFactory;
    public ReporterFactory authRepositoryFactory;
    public Provider<CaptchaStorage> captchaStorageProvider;
    public Provider<AuthApi> authApiProvider;
    public Provider<EventBus> eventBusProvider;
    public Provider<EventLogger> eventLoggerProvider;
    public Provider<EventStream> eventStreamProvider;
    public Provider<Game2048DataStore> game2048DataStoreProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<VersionInfo> versionInfoProvider;
    public Provider<FeatureFlags> featureFlagsProvider;
    public DerivedStateFactory featureStateFactory;
    public Provider<FeatureReporter> featureReporterProvider;
    public NotificationFactory timeSourceFactory;
    public CacheFactory startupCacheFactory;
    public Provider<StartupTracker> startupTrackerProvider;
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider<ProfileStorage> profileStorageProvider;
    public Provider<CurrencyApi> currencyApiProvider;
    public Provider<CurrencyRepository> currencyRepositoryProvider;
    public UserStateFactory currencyInitializer;
    public Provider<CrashAnalytics> crashAnalyticsProvider;
    public DerivedStateFactory crashAnalyticsInitializer;
    public TaskFactory appDataInitializer;
    public DerivedStateFactory advertisingIdInitializer;
    public InitializerFactory contextInitializer;
    public DerivedStateFactory hostConfigInitializer;
    public Provider<LogStorage> logStorageProvider;
    public TaskFactory logStorageInitializer;
    public DerivedStateFactory featureStateInitializer;
    public UserStateFactory appDataContextInitializer;
    public DerivedStateFactory contextStateInitializer;
    public Provider<AppMetadata> appMetadataProvider;
    public TaskFactory appMetadataInitializer;
    public DerivedStateFactory advertisingTrackerInitializer;
    public InitializerFactory appDataStateInitializer;
    public Provider<SecurityStorage> securityStorageProvider;
    public CacheFactory securityInitializer;
    public TaskFactory appDataCacheInitializer;
    public Provider<EventQueue> eventQueueProvider;
    public Provider<SyncManager> syncManagerProvider;
    public InitializerFactory syncInitializer;
    public TaskFactory deviceInfoInitializer;
    public UserFactory advertisingIdStateInitializer;
    public InitializerFactory appDataSyncInitializer;
    public SetFactory startupInitializerSet;
    public Provider<CacheStorage> cacheStorageProvider;
    public Provider<AppInitializer> appInitializerProvider;
    public Provider<SecureStorage> secureStorageProvider;
    public Provider<BuildInfo> buildInfoProvider;
    public Provider<AllPushesTrigger> allPushesTriggerProvider;
    public Provider<FirstLoseDemoTrigger> firstLoseDemoTriggerProvider;
    public Provider<FirstLoseRealTrigger> firstLoseRealTriggerProvider;
    public Provider<FirstPlatformEnterTrigger> firstPlatformEnterTriggerProvider;
    public Provider<FirstStartDemoTrigger> firstStartDemoTriggerProvider;
    public Provider<FirstWinDemoTrigger> firstWinDemoTriggerProvider;
    public Provider<FirstWinRealTrigger> firstWinRealTriggerProvider;
    public Provider<FtdTrigger> ftdTriggerProvider;
    public Provider<NewRegistrationTrigger> newRegistrationTriggerProvider;
    public Provider<ReRegistrationTrigger> reRegistrationTriggerProvider;
    public Provider<NoReRegistrationTrigger> noReRegistrationTriggerProvider;
    public Provider<NoReregZeroDayTrigger> noReregZeroDayTriggerProvider;
    public Provider<NoVerificationTrigger> noVerificationTriggerProvider;
    public Provider<PushChannelRegistry> pushChannelRegistryProvider;
    public Provider<PushDispatcher> pushDispatcherProvider;
    public ServiceFactory pushPayloadFactory;
    public Provider<PushNotification> openDealPushProvider;
    public Provider<PushNotification> closeDealPushProvider;
    public Provider<PushNotification> dealResultPushProvider;
    public Provider<TradingPushHandler> tradingPushHandlerProvider;
    public SessionFactory pushSessionFactory;
    public Provider<PushSettings> pushSettingsProvider;
    public Provider<PushNotification> depositReminderPushProvider;
    public Provider<DepositPushHandler> depositPushHandlerProvider;
    public PropertiesFactory pushPropertiesFactory;
    public StreamFactory accountEventsFactory;
    public Provider<PushNotification> verificationPushProvider;
    public Provider<PushNotification> profilePushProvider;
    public Provider<PushNotification> securityPushProvider;
    public Provider<AccountPushHandler> accountPushHandlerProvider;
    public Provider<PushNotification> bonusOfferPushProvider;
    public Provider<PushNotification> bonusExpiryPushProvider;
    public Provider<BonusPushHandler> bonusPushHandlerProvider;
    public Provider<PushNotification> promoStartPushProvider;
    public Provider<PushNotification> promoEndPushProvider;
    public Provider<PushNotification> promoWinnerPushProvider;
    public Provider<PromoPushHandler> promoPushHandlerProvider;
    public InitializerFactory tournamentPushFactory;
    public Provider<PushNotification> tournamentStartPushProvider;
    public Provider<PushNotification> tournamentEndPushProvider;
    public Provider<PushNotification> tournamentResultPushProvider;
    public Provider<TournamentPushHandler> tournamentPushHandlerProvider;
    public Provider<PushNotification> dailyReminderPushProvider;
    public Provider<PushNotification> weeklyReminderPushProvider;
    public Provider<ReminderPushHandler> reminderPushHandlerProvider;
    public ConnectionFactory noRetentionFirstDayTrigger;
    public PropertiesFactory noStartDemoFirstHourTrigger;
    public SessionFactory noStartDemoZeroDayTrigger;
    public PropertiesFactory noWinDemoFirstHourTrigger;
    public ConnectionFactory noVerificationScreenFirstDayTrigger;
    public TaskFactory noVerificationScreenZeroDayTrigger;
    public PreferencesFactory noWinDemoAfterLoseTrigger;
    public TaskFactory noWinDemoZeroDayTrigger;
    public SessionFactory noStdZeroDayTrigger;
    public ConnectionFactory noStdFirstDayTrigger;
    public PropertiesFactory noStdThirdDayTrigger;
    public ConnectionFactory noFtdZeroDayTrigger;
    public PropertiesFactory noFtdFirstDayTrigger;
    public SessionFactory noFtdThirdDayTrigger;
    public DataStoreFactory pushTriggerFactory;
    public ConnectionFactory supportSettingsFactory;
    public Provider<RatingManager> ratingManagerProvider;
    public Provider<ConnectionMonitor> connectionMonitorProvider;
    public UserStateFactory connectionStateFactory;
    public Provider<RouteRegistry> routeRegistryProvider;
    public Provider<ActivityStateProvider> activityStateProvider;
    public Provider<BackgroundState> backgroundStateProvider;
    public Provider<DeviceSettings> deviceSettingsProvider;
    public Provider<PermissionState> permissionStateProvider;
    public Provider<RatingStorage> ratingStorageProvider;
    public Provider<CloudTokenStorage> cloudTokenStorageProvider;
    public ConnectionFactory cloudContextFactory;
    public Provider<CloudTokenSender> cloudTokenSenderProvider;
    public Provider<CloudMessaging> cloudMessagingProvider;
    public Provider<SocketAuthObserver> socketAuthObserverProvider;
    public Provider<AnalyticsObserver> analyticsObserverProvider;
    public Provider<TimeObserver> timeObserverProvider;
    public NotificationFactory currencyStateFactory;
    public Provider<EventsObserver> eventsObserverProvider;
    public ConnectionFactory gameDataFactory;
    public Provider<DealsRepository> dealsRepositoryProvider;
    public Provider<DealsObserver> dealsObserverProvider;
    public Provider<ConnectionEvents> connectionEventsProvider;
    public Provider<ConnectionObserver> connectionObserverProvider;
    public Provider<SupportRepository> supportRepositoryProvider;
    public Provider<SupportObserver> supportObserverProvider;
    public Provider<MarketingState> marketingStateProvider;
    public Provider<UserStatusRepository> userStatusRepositoryProvider;
    public Provider<UserStatusObserver> userStatusObserverProvider;
    public Provider<CurrencyObserver> currencyObserverProvider;
    public Provider<HostObserver> hostObserverProvider;
    public ConnectionFactory hostSettingsFactory;
    public Provider<EventSender> eventSenderProvider;
    public Provider<BalanceStorage> balanceStorageProvider;
    public Provider<SettingsStorage> settingsStorageProvider;
    public Provider<InstrumentsStorage> instrumentsStorageProvider;
    public Provider<MarketStorage> marketStorageProvider;
    public SocketSubscriptionFactory socketSubscriptionsFactory;
    public Provider<AppLifecycleDispatcher> appLifecycleDispatcherProvider;
    public Provider<WindowState> windowStateProvider;
    public Provider<DepositStorage> depositStorageProvider;
    public DerivedStateFactory navigationStateFactory;
    public StorageFactory navigationStorageFactory;
    public UserFactory tradingUserFactory;

    /**
     * Each statement reads only fields assigned by earlier statements. Moving a line above the
     * statement that sets a field it reads would pass null into that factory, because a field's
     * value is read when the argument is evaluated. dispatcherModule is not used here and is only
     * passed on to initLateBindings, together with contextHolder and storageModule.
     * threadingModule and networkModule are used only in the constructor.
     */
    public AppComponent(ContextHolder contextHolder, NetworkModule networkModule, ThreadingModule threadingModule,
            StorageModule storageModule, DispatcherModule dispatcherModule) {
        // The serializer and preferencesMigrationProvider are both singletons, and both feed the
        // preferences DataStore built two statements below.
        preferencesSerializerProvider = DoubleCheck.provider(PreferencesSerializerFactory.Holder.INSTANCE);
        // Kept as a plain module object rather than a provider, and passed as a constructor
        // argument to many factories in both methods. A second ApplicationModule, built from the
        // same contextHolder with a different trailing number, becomes navigationConfigProvider in
        // initLateBindings.
        applicationModule = new ApplicationModule(contextHolder, 0);
        // This is the root of the preferences storage. It combines the context holder, the
        // migration, the serializer and the module. Because it is wrapped in DoubleCheck, every
        // reader shares one DataStore instance.
        preferencesDataStoreProvider = DoubleCheck.provider(new DataStoreFactory(contextHolder, preferencesMigrationProvider, preferencesSerializerProvider, applicationModule));
        // preferencesRepositoryProvider is the single repository over that DataStore. Dozens of
        // storages, settings and trigger bindings below take it, so all of them read and write
        // through the same cached repository object.
        preferencesRepositoryProvider = DoubleCheck.provider(new PreferencesFactory(preferencesDataStoreProvider, 16));
        socketSettingsProvider = DoubleCheck.provider(SocketSettingsFactory.Holder.INSTANCE);
        // This is one of the three singletons that injectWebSocketService copies into the service.
        // It is built from applicationModule and the socket settings singleton on the line above.
        robotNotificationManagerProvider = DoubleCheck.provider(new NotificationFactory(applicationModule, socketSettingsProvider, 10));
        sessionStoreProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 15));
        // The same cached connection status is shared by appDataProvider,
        // connectionMonitorProvider and, in initLateBindings, connectionCheckerProvider.
        connectionStatusProvider = DoubleCheck.provider(new ConnectionFactory(applicationModule, 8));
        // The holder's instance is kept in a local and not wrapped in DoubleCheck. The same object
        // goes into appDataProvider, eventStreamProvider, accountEventsFactory and
        // socketSubscriptionsFactory. initLateBindings cannot see this local, so it reads
        // WebSocketRequestStore.Holder.INSTANCE again, which is the same static field.
        WebSocketRequestStore requestStoreFactory = WebSocketRequestStore.Holder.INSTANCE;
        // appDataProvider is the most widely shared binding in the component. It is built from the
        // session store, the request store and the connection status, and factories in both
        // methods take it.
        appDataProvider = DoubleCheck.provider(new AppDataFactory(sessionStoreProvider, requestStoreFactory, connectionStatusProvider, 1));
        threadingConfigProvider = DoubleCheck.provider(new ThreadingFactory(threadingModule, 0));
        // httpErrorHandlerProvider further down is built from the same UserFactory class and the
        // same appDataProvider input, and only the trailing number differs. The two fields are
        // declared with different provider types.
        userRepositoryProvider = DoubleCheck.provider(new UserFactory(appDataProvider, 6));
        // Kept as a bare factory rather than wrapped in DoubleCheck. apiClientProvider and
        // derivedUserStateFactory both take this same instance.
        userStateFactory = new UserStateFactory(appDataProvider, userRepositoryProvider, 6);
        themeSettingsProvider = DoubleCheck.provider(ThemeSettingsFactory.Holder.INSTANCE);
        // Both this derived factory and the userStateFactory it wraps go into apiClientProvider.
        // The api client therefore receives the bare user-state factory directly and also through
        // this wrapper.
        derivedUserStateFactory = new DerivedStateFactory(userStateFactory, 9);
        deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.Holder.INSTANCE);
        advertisingIdProvider = DoubleCheck.provider(new AdvertisingIdFactory(applicationModule, deviceInfoProvider, 10));
        hostResolverProvider = DoubleCheck.provider(HostResolverFactory.Holder.INSTANCE);
        hostConfigProvider = DoubleCheck.provider(HostConfigFactory.Holder.INSTANCE);
        // This factory is left bare and gathers the request identity inputs: user repository,
        // advertising id, app data, host resolver and host config. httpClientHolderProvider,
        // apiServiceProvider and platformHttpServiceProvider take it directly. pushPayloadFactory
        // takes it through a nested AnalyticsApiFactory.
        networkClientFactory = new ClientFactory(networkModule, userRepositoryProvider, advertisingIdProvider, appDataProvider, hostResolverProvider, hostConfigProvider);
        // The header interceptor holder is passed in directly without a field, so nothing else in
        // the component reaches it.
        httpClientHolderProvider = DoubleCheck.provider(new GatewayFactory(networkClientFactory, HeaderInterceptorFactory.Holder.INSTANCE, 1));
        jsonConfigProvider = DoubleCheck.provider(JsonConfigFactory.Holder.INSTANCE);
        jsonParserProvider = DoubleCheck.provider(new StorageFactory(jsonConfigProvider, 7));
        // The api client gathers seven inputs, including both user-state factories, the HTTP
        // client holder and the JSON parser. Because it is cached, socketClientProvider,
        // authRepositoryFactory, cloudTokenStorageProvider and userStatusRepositoryProvider all
        // share one client.
        apiClientProvider = DoubleCheck.provider(new RepositoryFactory(appDataProvider, threadingConfigProvider, userStateFactory, themeSettingsProvider, derivedUserStateFactory, httpClientHolderProvider, jsonParserProvider, 7));
        // The first get() on this provider builds apiClientProvider, and that in turn builds the
        // HTTP client holder and networkClientFactory's inputs. injectWebSocketService is the only
        // place in this component that calls it.
        socketClientProvider = DoubleCheck.provider(new SessionFactory(apiClientProvider, 13));
        analyticsConfigProvider = DoubleCheck.provider(AnalyticsConfigFactory.Holder.INSTANCE);
        analyticsUserPropertiesProvider = DoubleCheck.provider(new PropertiesFactory(advertisingIdProvider, 17));
        analyticsStorageProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 20));
        // The Boolean comes from storageModule through the MetricsFlagFactory holder.
        // reporterProvider receives it as one of its six inputs.
        metricsEnabledProvider = DoubleCheck.provider(new ModuleBindingFactory(storageModule, MetricsFlagFactory.Holder.INSTANCE, 0));
        mixpanelApiProvider = DoubleCheck.provider(new AnalyticsApiFactory(contextHolder, applicationModule, 0));
        // reporterProvider is the analytics reporter singleton. Push providers, the rating
        // manager, several observers, the event sender and the trading view model all take this
        // one cached instance.
        reporterProvider = DoubleCheck.provider(new ReporterFactory(analyticsConfigProvider, analyticsUserPropertiesProvider, analyticsStorageProvider, applicationModule, metricsEnabledProvider, mixpanelApiProvider, 0));
        // analyticsStorageProvider above is built from the same class and the same preferences
        // input, but this one has a different trailing number and is not wrapped in DoubleCheck.
        // Its only consumer is sessionManagerProvider.
        sessionEventsFactory = new ConnectionFactory(preferencesRepositoryProvider, 12);
        apiServiceProvider = DoubleCheck.provider(new ApiServiceFactory(threadingModule, networkClientFactory, 0));
        // platformHttpServiceProvider pairs networkModule with the bare network client factory. It
        // feeds the auth, currency, connection-state and error-handling paths.
        platformHttpServiceProvider = DoubleCheck.provider(new ModuleBindingFactory(networkModule, networkClientFactory, 2));
        httpErrorHandlerProvider = DoubleCheck.provider(new UserFactory(appDataProvider, 8));

        // Known platform errors that the converter recognizes.
        SetFactory.Builder errorSetBuilder = SetFactory.builder(15, 0);
        EmailAlreadyRegistered_Factory emailAlreadyRegisteredFactory = EmailAlreadyRegistered_Factory.getInstance();
        errorSetBuilder.addProvider(emailAlreadyRegisteredFactory);
        errorSetBuilder.addProvider(AuthNotAllowedInYourCountry_Factory.getInstance());
        errorSetBuilder.addProvider(EmailExists_Factory.getInstance());
        errorSetBuilder.addProvider(EmailNotExists_Factory.getInstance());
        errorSetBuilder.addProvider(IncorrectPassword_Factory.getInstance());
        errorSetBuilder.addProvider(InvalidEmail_Factory.getInstance());
        errorSetBuilder.addProvider(RegistrationNotAllowedInYourCountry_Factory.getInstance());
        errorSetBuilder.addProvider(RestrictedCountry_Factory.getInstance());
        errorSetBuilder.addProvider(TooManyRequests_Factory.getInstance());
        errorSetBuilder.addProvider(WrongCaptcha_Factory.getInstance());
        errorSetBuilder.addProvider(SocialUserNotExist_Factory.getInstance());
        errorSetBuilder.addProvider(InvalidToken_Factory.getInstance());
        errorSetBuilder.addProvider(UserDeletedPlatformError_Factory.getInstance());
        errorSetBuilder.addProvider(AccountBlockedPlatformError_Factory.getInstance());
        errorSetBuilder.addProvider(ExpiredToken_Factory.getInstance());
        SetFactory errorSet = errorSetBuilder.build();
        // The converter is left as a bare factory over the error set. The same instance is handed
        // to the auth repository, auth API, currency API, push payload, connection state, cloud
        // token storage, user status repository and support interactor bindings.
        platformErrorConverterFactory = new UserFactory(errorSet, 7);

        // authRepositoryFactory is a bare factory over six service and error inputs. It is read by
        // game2048DataStoreProvider.
        authRepositoryFactory = new ReporterFactory(apiServiceProvider, platformHttpServiceProvider, httpErrorHandlerProvider, apiClientProvider, httpClientHolderProvider, platformErrorConverterFactory, 7);
        captchaStorageProvider = DoubleCheck.provider(new StorageFactory(preferencesRepositoryProvider, 6));
        // authApiProvider shares platformHttpServiceProvider, the error handler and the converter
        // with the auth repository. It adds captchaStorageProvider, which is built from
        // preferences on the line above.
        authApiProvider = DoubleCheck.provider(new ServiceFactory(platformHttpServiceProvider, httpErrorHandlerProvider, platformErrorConverterFactory, captchaStorageProvider, 17));
        eventBusProvider = DoubleCheck.provider(EventBusFactory.Holder.INSTANCE);
        eventLoggerProvider = DoubleCheck.provider(EventLoggerFactory.Holder.INSTANCE);
        // The event stream combines the event bus, app data, the request store and the event
        // logger. The balance, settings, instrument and market storages all build on this one
        // stream, and so do the history repository and socket state.
        eventStreamProvider = DoubleCheck.provider(new StreamFactory(eventBusProvider, appDataProvider, requestStoreFactory, eventLoggerProvider, 1));
        // game2048DataStoreProvider combines the auth repository, auth API, converter, app data
        // and event stream. It is read by the session manager, socket auth observer, events
        // observer, gameDataFactory, support repository and deposit observer.
        game2048DataStoreProvider = DoubleCheck.provider(new DataSourceFactory(authRepositoryFactory, authApiProvider, platformErrorConverterFactory, appDataProvider, eventStreamProvider, 12));
        // sessionManagerProvider is built from the same AppDataFactory class as appDataProvider,
        // and its first input is appDataProvider itself. Only the remaining inputs and the
        // trailing number separate the two bindings.
        sessionManagerProvider = DoubleCheck.provider(new AppDataFactory(appDataProvider, sessionEventsFactory, game2048DataStoreProvider, 2));
        versionInfoProvider = DoubleCheck.provider(VersionInfoFactory.Holder.INSTANCE);
        featureFlagsProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 1));
        featureStateFactory = new DerivedStateFactory(preferencesRepositoryProvider, 7);
        // featureReporterProvider combines the analytics reporter, user properties, feature flags
        // and the bare featureStateFactory. featureStateFactory also reaches startup through
        // featureStateInitializer.
        featureReporterProvider = DoubleCheck.provider(new DataStoreFactory(reporterProvider, analyticsUserPropertiesProvider, featureFlagsProvider, featureStateFactory, 0));
        // This bare factory pairs the LocalTimeFactory holder with app data. startupCacheFactory
        // here and walletRepositoryProvider in initLateBindings both read it.
        timeSourceFactory = new NotificationFactory(LocalTimeFactory.Holder.INSTANCE, appDataProvider, 0);
        startupCacheFactory = new CacheFactory(timeSourceFactory, appDataProvider, 25);
        startupTrackerProvider = DoubleCheck.provider(StartupTrackerFactory.Holder.INSTANCE);
        accountRepositoryProvider = DoubleCheck.provider(new UserFactory(preferencesRepositoryProvider, 4));
        profileStorageProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 14));
        // The inner UseCaseFactory is built inline and stored in no field, so only this binding
        // uses it. It is wrapped by UserStateFactory together with the converter, and the result
        // is cached as currencyApiProvider.
        currencyApiProvider = DoubleCheck.provider(new UserStateFactory(new UseCaseFactory(apiServiceProvider, platformHttpServiceProvider, httpErrorHandlerProvider, 18), platformErrorConverterFactory, 9));
        currencyRepositoryProvider = DoubleCheck.provider(new DataStoreFactory(appDataProvider, accountRepositoryProvider, profileStorageProvider, currencyApiProvider, 1));
        // This is the first of the startup entries collected into startupInitializerSet below. It
        // pairs app data with the currency repository.
        currencyInitializer = new UserStateFactory(appDataProvider, currencyRepositoryProvider, 16);
        // The crash analytics object itself is cached here. The startup set receives
        // crashAnalyticsInitializer, the bare wrapper built on the next line, rather than this
        // provider.
        crashAnalyticsProvider = DoubleCheck.provider(new InitializerFactory(preferencesRepositoryProvider, 28));
        crashAnalyticsInitializer = new DerivedStateFactory(crashAnalyticsProvider, 14);
        // Several startup entries wrap the same cached provider with different classes or numbers.
        // appDataProvider is wrapped five times: TaskFactory 25 and 28, UserStateFactory 2, and
        // InitializerFactory 27 and 23. advertisingIdProvider is wrapped three times:
        // DerivedStateFactory 2 and 6, and UserFactory 0. All of these entries share one app data
        // object and one advertising id object.
        appDataInitializer = new TaskFactory(appDataProvider, 25);
        advertisingIdInitializer = new DerivedStateFactory(advertisingIdProvider, 2);
        contextInitializer = new InitializerFactory(applicationModule, 24);
        hostConfigInitializer = new DerivedStateFactory(hostConfigProvider, 3);
        logStorageProvider = DoubleCheck.provider(LogStorageFactory.Holder.INSTANCE);
        logStorageInitializer = new TaskFactory(logStorageProvider, 27);
        featureStateInitializer = new DerivedStateFactory(featureStateFactory, 4);
        appDataContextInitializer = new UserStateFactory(appDataProvider, applicationModule, 2);
        contextStateInitializer = new DerivedStateFactory(applicationModule, 5);
        appMetadataProvider = DoubleCheck.provider(new ConnectionFactory(appDataProvider, 17));
        appMetadataInitializer = new TaskFactory(appMetadataProvider, 29);
        advertisingTrackerInitializer = new DerivedStateFactory(advertisingIdProvider, 6);
        appDataStateInitializer = new InitializerFactory(appDataProvider, 27);
        // securityStorageProvider is cached from preferences and reaches startup only through
        // securityInitializer on the next line, which pairs it with app data.
        securityStorageProvider = DoubleCheck.provider(new PreferencesFactory(preferencesRepositoryProvider, 26));
        securityInitializer = new CacheFactory(appDataProvider, securityStorageProvider, 26);
        appDataCacheInitializer = new TaskFactory(appDataProvider, 28);
        // eventQueueProvider is built from the event logger. As the comment below notes, it is
        // added to the startup set in its cached form.
        eventQueueProvider = DoubleCheck.provider(new InitializerFactory(eventLoggerProvider, 25));
        syncManagerProvider = DoubleCheck.provider(new UseCaseFactory(appDataProvider, sessionManagerProvider, advertisingIdProvider, 17));
        syncInitializer = new InitializerFactory(syncManagerProvider, 26);
        deviceInfoInitializer = new TaskFactory(deviceInfoProvider, 26);
        advertisingIdStateInitializer = new UserFactory(advertisingIdProvider, 0);
        appDataSyncInitializer = new InitializerFactory(appDataProvider, 23);

        // 21 equals the number of addProvider calls up to the build below: sixteen before the
        // existing comment and five after it. The zero means no collection providers are added.
        SetFactory.Builder initializerSetBuilder = SetFactory.builder(21, 0);
        initializerSetBuilder.addProvider(currencyInitializer);
        initializerSetBuilder.addProvider(crashAnalyticsInitializer);
        initializerSetBuilder.addProvider(appDataInitializer);
        initializerSetBuilder.addProvider(advertisingIdInitializer);
        initializerSetBuilder.addProvider(contextInitializer);
        initializerSetBuilder.addProvider(hostConfigInitializer);
        initializerSetBuilder.addProvider(logStorageInitializer);
        initializerSetBuilder.addProvider(featureStateInitializer);
        initializerSetBuilder.addProvider(appDataContextInitializer);
        initializerSetBuilder.addProvider(contextStateInitializer);
        initializerSetBuilder.addProvider(appMetadataInitializer);
        initializerSetBuilder.addProvider(advertisingTrackerInitializer);
        initializerSetBuilder.addProvider(appDataStateInitializer);
        initializerSetBuilder.addProvider(securityInitializer);
        initializerSetBuilder.addProvider(appDataCacheInitializer);
        // The SecurityInitializerFactory holder is added directly and has no field, so this set is
        // the only place in the component that reaches it.
        initializerSetBuilder.addProvider(SecurityInitializerFactory.Holder.INSTANCE);
        // Goes in as the DoubleCheck-wrapped provider, while most other entries are bare
        // factories.
        initializerSetBuilder.addProvider(eventQueueProvider);
        initializerSetBuilder.addProvider(syncInitializer);
        initializerSetBuilder.addProvider(deviceInfoInitializer);
        initializerSetBuilder.addProvider(advertisingIdStateInitializer);
        initializerSetBuilder.addProvider(appDataSyncInitializer);
        // The built set is passed only to appInitializerProvider. When that set is requested,
        // Dagger's SetFactory calls get() on each of the 21 entries.
        startupInitializerSet = initializerSetBuilder.build();

        cacheStorageProvider = DoubleCheck.provider(new StorageFactory(preferencesRepositoryProvider, 2));
        // appInitializerProvider gathers the startup cache, the startup tracker, the set of 21
        // entries, the cache storage and app data. It is cached, so the set is handed to a single
        // initializer object.
        appInitializerProvider = DoubleCheck.provider(new StartupFactory(startupCacheFactory, startupTrackerProvider, startupInitializerSet, cacheStorageProvider, appDataProvider, 9));
        secureStorageProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 9));
        buildInfoProvider = DoubleCheck.provider(BuildInfoFactory.Holder.INSTANCE);
        // This is the first of the thirteen cached trigger providers. Each one is built from
        // preferencesRepositoryProvider using one of four classes, and each is later put into the
        // PushType map under its own key.
        allPushesTriggerProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 20));
        firstLoseDemoTriggerProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 23));
        firstLoseRealTriggerProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 23));
        firstPlatformEnterTriggerProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 21));
        firstStartDemoTriggerProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 24));
        firstWinDemoTriggerProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 24));
        firstWinRealTriggerProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 22));
        ftdTriggerProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 25));
        newRegistrationTriggerProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 25));
        reRegistrationTriggerProvider = DoubleCheck.provider(new PreferencesFactory(preferencesRepositoryProvider, 1));
        noReRegistrationTriggerProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 27));
        noReregZeroDayTriggerProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 24));
        noVerificationTriggerProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 27));
        // The channel registry and the dispatcher are holder-backed singletons. Every push
        // provider in both methods takes the registry, and several push handlers take the
        // dispatcher.
        pushChannelRegistryProvider = DoubleCheck.provider(PushChannelRegistryFactory.Holder.INSTANCE);
        pushDispatcherProvider = DoubleCheck.provider(PushDispatcherFactory.Holder.INSTANCE);
        // pushPayloadFactory is bare and built from a nested AnalyticsApiFactory over
        // networkModule and the network client factory, a nested ConfigFactory over networkModule,
        // the converter and the secure storage. Every push provider takes it, and so do the event
        // sender and the push content factories in initLateBindings.
        pushPayloadFactory = new ServiceFactory(new AnalyticsApiFactory(networkModule, networkClientFactory, 3), new ConfigFactory(networkModule, 2), platformErrorConverterFactory, secureStorageProvider, 2);
        // Every push provider built from PushNotificationFactory, ScheduledPushFactory or
        // DelayedPushFactory takes the same seven inputs. Counting both methods, each of the three
        // classes uses the trailing numbers 0 to 8 exactly once. For example,
        // PushNotificationFactory uses 3, 5, 7 and 6 here and 0, 1, 2, 4 and 8 in
        // initLateBindings.
        openDealPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 3));
        closeDealPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 2));
        dealResultPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 2));
        // The trading push handler groups the open, close and result push providers with the
        // dispatcher and app data. Each of those three is cached, so this handler shares them with
        // anything else that reads those fields.
        tradingPushHandlerProvider = DoubleCheck.provider(new DataSourceFactory(pushDispatcherProvider, appDataProvider, openDealPushProvider, closeDealPushProvider, dealResultPushProvider, 1));
        // This bare session factory over preferences is shared by depositPushHandlerProvider and
        // tournamentPushHandlerProvider.
        pushSessionFactory = new SessionFactory(preferencesRepositoryProvider, 2);
        pushSettingsProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 0));
        depositReminderPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 3));
        depositPushHandlerProvider = DoubleCheck.provider(new ServiceFactory(pushSessionFactory, pushSettingsProvider, appDataProvider, depositReminderPushProvider, 6));
        // This bare properties factory over preferences is read by the account push handler, the
        // events observer and the support observer.
        pushPropertiesFactory = new PropertiesFactory(preferencesRepositoryProvider, 10);
        // accountEventsFactory is bare and combines app data, the account repository, the request
        // store and the event stream. It is read by the account push handler,
        // tradingNavigationFactory and the trading view model.
        accountEventsFactory = new StreamFactory(appDataProvider, accountRepositoryProvider, requestStoreFactory, eventStreamProvider, 8);
        verificationPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 5));
        profilePushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 5));
        securityPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 5));
        // The account handler groups the verification, profile and security push providers with
        // pushPropertiesFactory, app data and the account events factory.
        accountPushHandlerProvider = DoubleCheck.provider(new PushHandlerFactory(pushPropertiesFactory, appDataProvider, accountEventsFactory, verificationPushProvider, profilePushProvider, securityPushProvider, 0));
        bonusOfferPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 8));
        bonusExpiryPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 4));
        // The bonus handler takes only the dispatcher and its two bonus push providers. It does
        // not take app data, unlike the trading, deposit, account, tournament and reminder
        // handlers.
        bonusPushHandlerProvider = DoubleCheck.provider(new UseCaseFactory(pushDispatcherProvider, bonusOfferPushProvider, bonusExpiryPushProvider, 7));
        promoStartPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 7));
        promoEndPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 7));
        promoWinnerPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 7));
        // The promo handler groups the dispatcher with the start, end and winner push providers.
        // Each of those three comes from a different push class with the same trailing number, 7.
        promoPushHandlerProvider = DoubleCheck.provider(new DataStoreFactory(pushDispatcherProvider, promoStartPushProvider, promoEndPushProvider, promoWinnerPushProvider, 5));
        // Despite its field type, this is a bare factory over preferences.
        // tournamentPushHandlerProvider is its only reader.
        tournamentPushFactory = new InitializerFactory(preferencesRepositoryProvider, 9);
        tournamentStartPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 6));
        tournamentEndPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 6));
        tournamentResultPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 6));
        // The tournament handler adds the PushClockFactory holder to the shared push session, app
        // data, the preferences factory above and the three tournament push providers.
        tournamentPushHandlerProvider = DoubleCheck.provider(new PushGroupFactory(pushSessionFactory, appDataProvider, tournamentPushFactory, tournamentStartPushProvider, tournamentEndPushProvider, tournamentResultPushProvider, PushClockFactory.Holder.INSTANCE, 0));
        dailyReminderPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 3));
        weeklyReminderPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 4));
        // The reminder handler combines app data with the daily and weekly reminder push
        // providers. Those two come from DelayedPushFactory 3 and ScheduledPushFactory 4.
        reminderPushHandlerProvider = DoubleCheck.provider(new ObserverFactory(appDataProvider, dailyReminderPushProvider, weeklyReminderPushProvider, 3));
        // The fourteen triggers from here on are stored as bare factories, while the thirteen
        // above are wrapped in DoubleCheck. The map below takes both kinds.
        noRetentionFirstDayTrigger = new ConnectionFactory(preferencesRepositoryProvider, 27);
        noStartDemoFirstHourTrigger = new PropertiesFactory(preferencesRepositoryProvider, 25);
        noStartDemoZeroDayTrigger = new SessionFactory(preferencesRepositoryProvider, 28);
        noWinDemoFirstHourTrigger = new PropertiesFactory(preferencesRepositoryProvider, 28);
        noVerificationScreenFirstDayTrigger = new ConnectionFactory(preferencesRepositoryProvider, 29);
        noVerificationScreenZeroDayTrigger = new TaskFactory(preferencesRepositoryProvider, 0);
        noWinDemoAfterLoseTrigger = new PreferencesFactory(preferencesRepositoryProvider, 0);
        noWinDemoZeroDayTrigger = new TaskFactory(preferencesRepositoryProvider, 1);
        noStdZeroDayTrigger = new SessionFactory(preferencesRepositoryProvider, 29);
        noStdFirstDayTrigger = new ConnectionFactory(preferencesRepositoryProvider, 28);
        noStdThirdDayTrigger = new PropertiesFactory(preferencesRepositoryProvider, 26);
        noFtdZeroDayTrigger = new ConnectionFactory(preferencesRepositoryProvider, 26);
        noFtdFirstDayTrigger = new PropertiesFactory(preferencesRepositoryProvider, 23);
        noFtdThirdDayTrigger = new SessionFactory(preferencesRepositoryProvider, 26);

        // 27 is the number of put calls below: the thirteen cached triggers followed by the
        // fourteen bare ones. Each PushType key appears once.
        MapProviderFactory.Builder pushTriggerMapBuilder = MapProviderFactory.builder(27);
        pushTriggerMapBuilder.put(PushType.ALL_PUSHES, allPushesTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FIRST_LOSE_DEMO, firstLoseDemoTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FIRST_LOSE_REAL, firstLoseRealTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FIRST_PLATFORM_ENTER, firstPlatformEnterTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FIRST_START_DEMO, firstStartDemoTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FIRST_WIN_DEMO, firstWinDemoTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FIRST_WIN_REAL, firstWinRealTriggerProvider);
        pushTriggerMapBuilder.put(PushType.FTD, ftdTriggerProvider);
        pushTriggerMapBuilder.put(PushType.NEW_REGISTRATION, newRegistrationTriggerProvider);
        pushTriggerMapBuilder.put(PushType.RE_REGISTRATION, reRegistrationTriggerProvider);
        pushTriggerMapBuilder.put(PushType.NO_RE_REGISTRATION, noReRegistrationTriggerProvider);
        pushTriggerMapBuilder.put(PushType.NO_REREG_ZERO_DAY, noReregZeroDayTriggerProvider);
        pushTriggerMapBuilder.put(PushType.NO_VERIFICATION, noVerificationTriggerProvider);
        pushTriggerMapBuilder.put(PushType.NO_RETENTION_FIRST_DAY, noRetentionFirstDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_START_DEMO_FIRST_HOUR, noStartDemoFirstHourTrigger);
        pushTriggerMapBuilder.put(PushType.NO_START_DEMO_ZERO_DAY, noStartDemoZeroDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_WIN_DEMO_FIRST_HOUR, noWinDemoFirstHourTrigger);
        pushTriggerMapBuilder.put(PushType.NO_VERIFICATION_SCREEN_FIRST_DAY, noVerificationScreenFirstDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_VERIFICATION_SCREEN_ZERO_DAY, noVerificationScreenZeroDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_WIN_DEMO_AFTER_LOSE, noWinDemoAfterLoseTrigger);
        pushTriggerMapBuilder.put(PushType.NO_WIN_DEMO_ZERO_DAY, noWinDemoZeroDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_STD_ZERO_DAY, noStdZeroDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_STD_FIRST_DAY, noStdFirstDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_STD_THIRD_DAY, noStdThirdDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_FTD_ZERO_DAY, noFtdZeroDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_FTD_FIRST_DAY, noFtdFirstDayTrigger);
        pushTriggerMapBuilder.put(PushType.NO_FTD_THIRD_DAY, noFtdThirdDayTrigger);
        // Dagger's MapProviderFactory yields a map from each key to its provider, not to a built
        // object. A trigger is therefore created only when a consumer calls get() on its entry,
        // and the cached entries then return the same object on every get().
        MapProviderFactory pushTriggerMap = pushTriggerMapBuilder.build();

        // pushTriggerFactory is bare and combines the trigger map with the reporter, event logger
        // and channel registry. It is read by eventsObserverProvider and by the trading view
        // model.
        pushTriggerFactory = new DataStoreFactory(pushTriggerMap, reporterProvider, eventLoggerProvider, pushChannelRegistryProvider, 6);
        supportSettingsFactory = new ConnectionFactory(preferencesRepositoryProvider, 15);
        // The nested PreferencesFactory with number 10 is built inline and belongs to this rating
        // manager alone.
        ratingManagerProvider = DoubleCheck.provider(new UseCaseFactory(reporterProvider, new PreferencesFactory(preferencesRepositoryProvider, 10), applicationModule, 10));
        connectionMonitorProvider = DoubleCheck.provider(new CacheFactory(connectionStatusProvider, deviceInfoProvider, 0));
        // The converter goes in twice: once to the nested DataSourceFactory and once to the outer
        // UserStateFactory. The result stays bare and is read by the socket auth observer's nested
        // gateway.
        connectionStateFactory = new UserStateFactory(new DataSourceFactory(apiServiceProvider, connectionMonitorProvider, platformHttpServiceProvider, httpErrorHandlerProvider, platformErrorConverterFactory, 11), platformErrorConverterFactory, 8);
        routeRegistryProvider = DoubleCheck.provider(RouteRegistryFactory.Holder.INSTANCE);
        activityStateProvider = DoubleCheck.provider(ActivityStateProviderFactory.Holder.INSTANCE);
        backgroundStateProvider = DoubleCheck.provider(BackgroundStateFactory.Holder.INSTANCE);
        deviceSettingsProvider = DoubleCheck.provider(new ConnectionFactory(preferencesRepositoryProvider, 14));
        permissionStateProvider = DoubleCheck.provider(PermissionStateFactory.Holder.INSTANCE);
        ratingStorageProvider = DoubleCheck.provider(new UserFactory(appDataProvider, 10));
        // The cloud token storage wraps an inline UserStateFactory over the api client and HTTP
        // client holder, plus the converter. The trading view model also takes this cached object.
        cloudTokenStorageProvider = DoubleCheck.provider(new BindingFactory(new UserStateFactory(apiClientProvider, httpClientHolderProvider, 7), platformErrorConverterFactory, 6));
        cloudContextFactory = new ConnectionFactory(applicationModule, 10);
        cloudTokenSenderProvider = DoubleCheck.provider(new BindingFactory(appDataProvider, cloudContextFactory, 5));
        // cloudMessagingProvider joins the cached token storage and the token sender. It is the
        // first entry in the observer set and is also an input of the trading view model.
        cloudMessagingProvider = DoubleCheck.provider(new GatewayFactory(cloudTokenStorageProvider, cloudTokenSenderProvider, 2));
        // The socket auth observer combines app data, the dispatcher, the cloud context, profile
        // storage and the game data store. It also takes an inline GatewayFactory over app data
        // and the connection state factory.
        socketAuthObserverProvider = DoubleCheck.provider(new ReporterFactory(appDataProvider, pushDispatcherProvider, cloudContextFactory, profileStorageProvider, game2048DataStoreProvider, new GatewayFactory(appDataProvider, connectionStateFactory, 3), 8));
        analyticsObserverProvider = DoubleCheck.provider(new BindingFactory(appDataProvider, reporterProvider, 8));
        timeObserverProvider = DoubleCheck.provider(TimeObserverFactory.Holder.INSTANCE);
        currencyStateFactory = new NotificationFactory(currencyApiProvider, currencyRepositoryProvider, 1);
        // eventsObserverProvider takes eight inputs: app data, reporter, game data store, trigger
        // factory, push properties, currency state, session manager and applicationModule.
        // Building it on the first get() also builds any of those that are not yet cached.
        eventsObserverProvider = DoubleCheck.provider(new ControllerFactory(appDataProvider, reporterProvider, game2048DataStoreProvider, pushTriggerFactory, pushPropertiesFactory, currencyStateFactory, sessionManagerProvider, applicationModule, 5));
        gameDataFactory = new ConnectionFactory(game2048DataStoreProvider, 13);
        dealsRepositoryProvider = DoubleCheck.provider(new UseCaseFactory(appDataProvider, reporterProvider, currencyRepositoryProvider, 0));
        // The deals observer reads the game data store through the bare gameDataFactory built just
        // above, and pairs it with the deals repository and the event bus.
        dealsObserverProvider = DoubleCheck.provider(new ServiceFactory(appDataProvider, gameDataFactory, dealsRepositoryProvider, eventBusProvider, 3));
        connectionEventsProvider = DoubleCheck.provider(ConnectionEventsFactory.Holder.INSTANCE);
        connectionObserverProvider = DoubleCheck.provider(new ObserverFactory(appDataProvider, connectionEventsProvider, deviceSettingsProvider, 1));
        supportRepositoryProvider = DoubleCheck.provider(new PropertiesFactory(game2048DataStoreProvider, 12));
        supportObserverProvider = DoubleCheck.provider(new RepositoryFactory(appDataProvider, sessionManagerProvider, reporterProvider, supportRepositoryProvider, pushPropertiesFactory, currencyStateFactory, supportSettingsFactory, 2));
        marketingStateProvider = DoubleCheck.provider(MarketingStateFactory.Holder.INSTANCE);
        // The inline ObserverFactory over the api client, HTTP client holder and api service is
        // wrapped with the converter. userStatusObserverProvider and several bindings in
        // initLateBindings share the cached repository.
        userStatusRepositoryProvider = DoubleCheck.provider(new BindingFactory(new ObserverFactory(apiClientProvider, httpClientHolderProvider, apiServiceProvider, 15), platformErrorConverterFactory, 7));
        userStatusObserverProvider = DoubleCheck.provider(new ObserverFactory(marketingStateProvider, reporterProvider, userStatusRepositoryProvider, 16));
        currencyObserverProvider = DoubleCheck.provider(CurrencyObserverFactory.Holder.INSTANCE);
        hostObserverProvider = DoubleCheck.provider(HostObserverFactory.Holder.INSTANCE);
        hostSettingsFactory = new ConnectionFactory(preferencesRepositoryProvider, 11);
        eventSenderProvider = DoubleCheck.provider(new StartupFactory(advertisingIdProvider, eventBusProvider, pushPayloadFactory, reporterProvider, secureStorageProvider, 1));
        balanceStorageProvider = DoubleCheck.provider(new CacheFactory(preferencesRepositoryProvider, eventStreamProvider, 28));
        settingsStorageProvider = DoubleCheck.provider(new ObserverFactory(preferencesRepositoryProvider, eventLoggerProvider, eventStreamProvider, 13));
        instrumentsStorageProvider = DoubleCheck.provider(new CacheFactory(preferencesRepositoryProvider, eventStreamProvider, 29));
        marketStorageProvider = DoubleCheck.provider(new BindingFactory(preferencesRepositoryProvider, eventStreamProvider, 4));
        // This bare factory takes ten inputs. Four of them are storages built just above from
        // preferences and the event stream: balance, settings, instruments and market. The host
        // observer, host settings, event sender, request store and host config are also passed in.
        socketSubscriptionsFactory = new SocketSubscriptionFactory(hostObserverProvider, appDataProvider, hostSettingsFactory, eventSenderProvider, requestStoreFactory, hostConfigProvider, balanceStorageProvider, settingsStorageProvider, instrumentsStorageProvider, marketStorageProvider, 2);

        // 11 equals the number of addProvider calls that follow. socketSubscriptionsFactory is the
        // only bare factory among them, and the other ten are cached providers.
        SetFactory.Builder observerSetBuilder = SetFactory.builder(11, 0);
        observerSetBuilder.addProvider(cloudMessagingProvider);
        observerSetBuilder.addProvider(socketAuthObserverProvider);
        observerSetBuilder.addProvider(analyticsObserverProvider);
        observerSetBuilder.addProvider(timeObserverProvider);
        observerSetBuilder.addProvider(eventsObserverProvider);
        observerSetBuilder.addProvider(dealsObserverProvider);
        observerSetBuilder.addProvider(connectionObserverProvider);
        observerSetBuilder.addProvider(supportObserverProvider);
        observerSetBuilder.addProvider(userStatusObserverProvider);
        observerSetBuilder.addProvider(currencyObserverProvider);
        observerSetBuilder.addProvider(socketSubscriptionsFactory);
        SetFactory observerSet = observerSetBuilder.build();
        // The lifecycle dispatcher receives the observer set together with app data and theme
        // settings. The trading view model takes this cached dispatcher as its first input.
        appLifecycleDispatcherProvider = DoubleCheck.provider(new UseCaseFactory(appDataProvider, observerSet, themeSettingsProvider, 16));
        windowStateProvider = DoubleCheck.provider(WindowStateFactory.Holder.INSTANCE);
        depositStorageProvider = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 12));
        navigationStateFactory = new DerivedStateFactory(preferencesRepositoryProvider, 8);
        navigationStorageFactory = new StorageFactory(preferencesRepositoryProvider, 3);
        tradingUserFactory = new UserFactory(preferencesRepositoryProvider, 3);
        // This must stay the constructor's last statement. initLateBindings reads
        // balanceStorageProvider, marketStorageProvider, appLifecycleDispatcherProvider and other
        // fields set above, and those would still be null if the call came earlier.
        initLateBindings(contextHolder, storageModule, dispatcherModule);
    }

    /**
     * Called once from the constructor. A second call would replace every late field with new
     * DoubleCheck wrappers, so objects obtained before the call would not be shared with those
     * obtained after it.
     */
    public final void initLateBindings(ContextHolder contextHolder, StorageModule storageModule, DispatcherModule dispatcherModule) {
        platformSettingsProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 11));
        // tournamentRepositoryProvider and marketRepositoryProvider depend on storages cached by
        // the constructor, which is why they can only be built here, after those fields are set.
        tournamentRepositoryProvider = DoubleCheck.provider(new StorageFactory(balanceStorageProvider, 14));
        marketRepositoryProvider = DoubleCheck.provider(new SessionFactory(marketStorageProvider, 10));
        eventLoggerAdapterFactory = new ConnectionFactory(eventLoggerProvider, 4);
        // The local is a raw Provider so that it fits both the field and the fourteen history
        // sources below. All of them share this one cached history storage.
        Provider historyStorage = DoubleCheck.provider(new SessionFactory(preferencesRepositoryProvider, 5));
        historyStorageProvider = historyStorage;
        depositsHistorySource = new ConnectionFactory(historyStorage, 6);
        withdrawalsHistorySource = new SessionFactory(historyStorage, 6);
        bonusesHistorySource = new PropertiesFactory(historyStorage, 4);
        tournamentsHistorySource = new SessionFactory(historyStorage, 7);
        ordersHistorySource = new ConnectionFactory(historyStorage, 5);
        cashbackHistorySource = new SessionFactory(historyStorage, 3);
        referralsHistorySource = new ConnectionFactory(historyStorage, 2);
        balanceHistorySource = new SessionFactory(historyStorage, 4);
        closedDealsHistorySource = new ConnectionFactory(historyStorage, 3);
        pendingOrdersHistorySource = new PropertiesFactory(historyStorage, 5);
        promoCodesHistorySource = new SessionFactory(historyStorage, 8);
        transactionsHistorySource = new PropertiesFactory(historyStorage, 6);
        achievementsHistorySource = new ConnectionFactory(historyStorage, 7);
        giftsHistorySource = new PropertiesFactory(historyStorage, 7);
        // 14 equals the number of history sources added, in the same order as they were assigned
        // above. Each source factory object is also passed into one history screen below.
        SetFactory.Builder setProviders = SetFactory.builder(14, 0);
        setProviders.addProvider(depositsHistorySource);
        setProviders.addProvider(withdrawalsHistorySource);
        setProviders.addProvider(bonusesHistorySource);
        setProviders.addProvider(tournamentsHistorySource);
        setProviders.addProvider(ordersHistorySource);
        setProviders.addProvider(cashbackHistorySource);
        setProviders.addProvider(referralsHistorySource);
        setProviders.addProvider(balanceHistorySource);
        setProviders.addProvider(closedDealsHistorySource);
        setProviders.addProvider(pendingOrdersHistorySource);
        setProviders.addProvider(promoCodesHistorySource);
        setProviders.addProvider(transactionsHistorySource);
        setProviders.addProvider(achievementsHistorySource);
        setProviders.addProvider(giftsHistorySource);
        historySourceSet = setProviders.build();
        // historyRepositoryProvider combines app data, instrument storage, the logger adapter, the
        // history source set, the event stream and two holder instances. The history interactor
        // and, through it, the trading interactor and trading view model build on it.
        historyRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(appDataProvider, instrumentsStorageProvider, eventLoggerAdapterFactory, historySourceSet, eventStreamProvider, WebSocketRequestStore.Holder.INSTANCE, HistoryMapperFactory.Holder.INSTANCE, 0));
        historyInteractorProvider = DoubleCheck.provider(new PropertiesFactory(historyRepositoryProvider, 8));
        // The trading interactor combines app data, the tournament and market repositories, the
        // history interactor, balance storage and the bare tradingUserFactory from the
        // constructor. historyServiceFactory and every history screen take it.
        tradingInteractorProvider = DoubleCheck.provider(new ReporterFactory(appDataProvider, tournamentRepositoryProvider, marketRepositoryProvider, historyInteractorProvider, balanceStorageProvider, tradingUserFactory, 10));
        mainScreenStateProvider = DoubleCheck.provider(MainScreenStateFactory.Holder.INSTANCE);
        // TimerFactory, SocketStateFactory and LocaleFactory are constructed without a trailing
        // number, unlike most factories in this class.
        timerStorageProvider = DoubleCheck.provider(new TimerFactory(preferencesRepositoryProvider));
        // This factory is kept in a local, not a field, and is passed only to the trading view
        // model.
        StreamFactory userStatusEventsFactory = new StreamFactory(appDataProvider, accountRepositoryProvider, timerStorageProvider, userStatusRepositoryProvider, 7);
        tradingNavigationFactory = new NavigationFactory(appDataProvider, accountRepositoryProvider, navigationStateFactory, navigationStorageFactory, accountEventsFactory, 1);
        tradingUseCaseFactory = new UseCaseFactory(tradingNavigationFactory, tournamentRepositoryProvider, settingsStorageProvider, 1);
        // The trading view model takes 22 inputs and no trailing number. Its first get() builds
        // any of those cached bindings that do not exist yet, including the lifecycle dispatcher
        // and, through it, the observer set.
        tradingViewModelProvider = DoubleCheck.provider(new TradingViewModelFactory(appLifecycleDispatcherProvider, cloudMessagingProvider, tradingInteractorProvider, tournamentRepositoryProvider, appDataProvider, mainScreenStateProvider, versionInfoProvider, activityStateProvider, reporterProvider, marketingStateProvider, historyInteractorProvider, accountRepositoryProvider, currencyRepositoryProvider, timerStorageProvider, userStatusEventsFactory, userStatusRepositoryProvider, cloudTokenStorageProvider, pushTriggerFactory, tradingUseCaseFactory, accountEventsFactory,
                pushDispatcherProvider, currencyStateFactory));
        socketStateProvider = DoubleCheck.provider(new SocketStateFactory(preferencesRepositoryProvider, appDataProvider, eventStreamProvider));
        localeSettingsProvider = DoubleCheck.provider(new LocaleFactory(preferencesRepositoryProvider));
        // A second ApplicationModule, built from the same contextHolder with trailing number 1, is
        // wrapped as the navigation config provider. It is separate from the applicationModule
        // field, which uses 0.
        navigationConfigProvider = DoubleCheck.provider(new ApplicationModule(contextHolder, 1));
        userStatusFactory = new UserFactory(userStatusRepositoryProvider, 11);
        appDataStorageFactory = new StorageFactory(appDataProvider, 8);
        navigatorProvider = DoubleCheck.provider(new PropertiesFactory(navigationConfigProvider, 3));
        // This is the only use of dispatcherModule. Every history screen below takes the resulting
        // cached dispatchers.
        coroutineDispatchersProvider = DoubleCheck.provider(new ConfigFactory(dispatcherModule, 0));
        // historyServiceFactory is bare and combines the user status repository, the user status
        // factory, app data and the trading interactor. All fourteen history screens share this
        // one factory.
        historyServiceFactory = new ServiceFactory(userStatusRepositoryProvider, userStatusFactory, appDataProvider, tradingInteractorProvider, 9);
        // Each history screen below pairs one history source with the same seven shared inputs.
        // Among the screens, ScreenFactory and ControllerFactory each use the numbers 0 to 4 once,
        // and ScreenModelFactory and ScreenPresenterFactory each use 0 and 1. Some screens are
        // wrapped in DoubleCheck and others are stored as bare factories.
        depositsScreenFactory = new ScreenFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, depositsHistorySource, appDataProvider, 3);
        withdrawalsScreenFactory = new ScreenFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, withdrawalsHistorySource, appDataProvider, 1);
        bonusesScreenFactory = new ControllerFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, bonusesHistorySource, appDataProvider, 1);
        tournamentsScreenFactory = new ScreenFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, tournamentsHistorySource, appDataProvider, 2);
        ordersHistoryModelProvider = DoubleCheck.provider(new ControllerFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, ordersHistorySource, appDataProvider, 2));
        cashbackScreenFactory = new ScreenModelFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, cashbackHistorySource, appDataProvider, 0);
        referralsScreenFactory = new ControllerFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, referralsHistorySource, appDataProvider, 0);
        // The formatter holder is kept in a local because only the two ScreenPresenterFactory
        // bindings take it. Both insert it between the history source and app data.
        TimeFormatterFactory timeFormatterFactory = TimeFormatterFactory.Holder.INSTANCE;
        balanceHistoryModelProvider = DoubleCheck.provider(new ScreenPresenterFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, balanceHistorySource, timeFormatterFactory, appDataProvider, 0));
        closedDealsModelProvider = DoubleCheck.provider(new ScreenFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, closedDealsHistorySource, appDataProvider, 0));
        pendingOrdersModelProvider = DoubleCheck.provider(new ScreenPresenterFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, pendingOrdersHistorySource, timeFormatterFactory, appDataProvider, 1));
        promoCodesScreenFactory = new ScreenModelFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, promoCodesHistorySource, appDataProvider, 1);
        transactionsModelProvider = DoubleCheck.provider(new ControllerFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, transactionsHistorySource, appDataProvider, 3));
        achievementsScreenFactory = new ScreenFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, achievementsHistorySource, appDataProvider, 4);
        giftsScreenFactory = new ControllerFactory(userStatusFactory, appDataStorageFactory, navigatorProvider, coroutineDispatchersProvider, tradingInteractorProvider, historyServiceFactory, giftsHistorySource, appDataProvider, 4);
        appVersionProvider = DoubleCheck.provider(AppVersionFactory.Holder.INSTANCE);
        permissionsCheckerProvider = DoubleCheck.provider(PermissionsCheckerFactory.Holder.INSTANCE);
        // The wallet repository reuses timeSourceFactory from the constructor, so it reads time
        // through the same LocalTimeFactory-backed factory as the startup cache.
        walletRepositoryProvider = DoubleCheck.provider(new ServiceFactory(preferencesRepositoryProvider, appDataProvider, accountRepositoryProvider, timeSourceFactory, 14));
        referralStorageProvider = DoubleCheck.provider(new PropertiesFactory(preferencesRepositoryProvider, 2));
        // Both formatter holders are shared by dateFormattingFactory and exportManagerProvider.
        DateFormatterFactory dateFormatterFactory = DateFormatterFactory.Holder.INSTANCE;
        NumberFormatterFactory numberFormatterFactory = NumberFormatterFactory.Holder.INSTANCE;
        dateFormattingFactory = new UseCaseFactory(appMetadataProvider, dateFormatterFactory, numberFormatterFactory, 4);
        // dealsMetadataFactory is bare. It passes appMetadataProvider and the
        // AppMetadataMapperFactory holder alongside app data and the deals repository.
        dealsMetadataFactory = new ServiceFactory(appDataProvider, dealsRepositoryProvider, AppMetadataMapperFactory.Holder.INSTANCE, appMetadataProvider, 4);
        paymentRepositoryProvider = DoubleCheck.provider(new CacheFactory(preferencesRepositoryProvider, eventLoggerProvider, 24));
        cashbackStorageProvider = DoubleCheck.provider(new TaskFactory(preferencesRepositoryProvider, 22));
        cashbackRepositoryProvider = DoubleCheck.provider(new CacheFactory(preferencesRepositoryProvider, cashbackStorageProvider, 22));
        clipboardManagerProvider = DoubleCheck.provider(new PropertiesFactory(applicationModule, 1));
        supportApiProvider = DoubleCheck.provider(new ConnectionFactory(apiServiceProvider, 9));
        // The support interactor wraps an inline CacheFactory over the support API and converter,
        // and adds the event logger.
        supportInteractorProvider = DoubleCheck.provider(new BindingFactory(new CacheFactory(supportApiProvider, platformErrorConverterFactory, 1), eventLoggerProvider, 3));
        exportManagerProvider = DoubleCheck.provider(new NavigationFactory(applicationModule, appDataProvider, dealsRepositoryProvider, dateFormatterFactory, numberFormatterFactory, 13));
        hostStateProvider = DoubleCheck.provider(HostStateFactory.Holder.INSTANCE);
        tutorialStateProvider = DoubleCheck.provider(TutorialStateFactory.Holder.INSTANCE);
        connectionCheckerProvider = DoubleCheck.provider(new ServiceFactory(applicationModule, advertisingIdProvider, connectionStatusProvider, deviceInfoProvider, 0));
        // The six content-based push factories from here on are bare and share six inputs:
        // applicationModule, advertising id, a content holder, logger, payload factory and
        // reporter. They differ in class, content holder and trailing number.
        depositPushFactory = new ReporterFactory(applicationModule, advertisingIdProvider, DepositPushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, 1);
        // hostStatusProvider must be assigned before hostPushFactory, because that factory's
        // inline NotificationFactory reads it.
        hostStatusProvider = DoubleCheck.provider(new NotificationFactory(hostObserverProvider, hostConfigProvider, 13));
        hostPushFactory = new RepositoryFactory(applicationModule, advertisingIdProvider, HostPushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, new NotificationFactory(preferencesRepositoryProvider, hostStatusProvider, 12), 3);
        navigationPushFactory = new ClientFactory(applicationModule, advertisingIdProvider, NavigationPushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, 4);
        featurePushFactory = new ClientFactory(applicationModule, advertisingIdProvider, FeaturePushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, 3);
        currencyPushFactory = new PushHandlerFactory(applicationModule, advertisingIdProvider, CurrencyPushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, 1);
        defaultPushFactory = new ClientFactory(applicationModule, advertisingIdProvider, DefaultPushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, 2);
        supportPushFactory = new PushHandlerFactory(applicationModule, advertisingIdProvider, SupportPushContentFactory.Holder.INSTANCE, eventLoggerProvider, pushPayloadFactory, reporterProvider, 2);
        // The remaining cached push providers continue the trailing-number sequence begun in the
        // constructor. With these, each of the three push classes has used every number from 0 to
        // 8 once.
        marketOpenPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 0));
        marketClosePushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 0));
        priceAlertPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 0));
        newsPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 1));
        signalPushProvider = DoubleCheck.provider(new DelayedPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 1));
        educationPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 2));
        cashbackPushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 1));
        referralPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 4));
        supportReplyPushProvider = DoubleCheck.provider(new PushNotificationFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 8));
        updatePushProvider = DoubleCheck.provider(new ScheduledPushFactory(storageModule, applicationModule, advertisingIdProvider, eventLoggerProvider, pushPayloadFactory, reporterProvider, pushChannelRegistryProvider, 8));
        // depositObserverFactory is bare and combines the game data store, deposit storage and app
        // data.
        depositObserverFactory = new ObserverFactory(game2048DataStoreProvider, depositStorageProvider, appDataProvider, 2);
        hostHistoryProvider = DoubleCheck.provider(HostHistoryFactory.Holder.INSTANCE);
    }

    /**
     * All three sources are DoubleCheck providers, so injecting several services hands each of
     * them the same notification manager, settings and socket client. The socket client's first
     * get() builds the api client chain.
     */
    public final void injectWebSocketService(WebSocketService service) {
        service.robotNotificationManager = robotNotificationManagerProvider.get();
        service.socketSettings = socketSettingsProvider.get();
        service.socketClient = socketClientProvider.get();
    }
}
