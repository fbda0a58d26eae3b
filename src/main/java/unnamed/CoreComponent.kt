package unnamed

import kotlinx.coroutines.launch

import com.base.feature.app.services.WebSocketService
import android.content.Context
import com.api.core.ActivityStateProvider
import com.api.feature.analytics.reporters.ReporterApi
import com.base.feature.analytics.reporters.ReporterBase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import dagger.internal.DoubleCheck
import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.gson.Gson
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The process-wide object graph, one per process (see CoreComponentHolder). Every binding is a
 * DoubleCheck provider: built on its first get, the same object after. AppComponentImpl reads these
 * fields directly; the WebSocket service and the push handlers reach them through
 * CoreComponentHolder.getOrCreate.
 */
class CoreComponent(
    contextModule: ContextModule,
    dataModule: DataModule,
    loggerModule: LoggerModule,
    domainModule: DomainModule,
    dispatchersModule: DispatchersModule,
    storageModule: StorageModule,
    networkModule: NetworkModule,
) {
    private val context = contextModule.context

    private fun <T> single(build: () -> T): Provider<T> = DoubleCheck.provider(Provider { build() })

    @JvmField val contextModule: Provider<Context> = Provider { context }

    /** Over the app's one DataStore; every preference use case reads it. */
    @JvmField val preferencesStorageProvider: Provider<PreferencesRepository> =
        single { PreferencesRepository(PreferencesRepository.dataStore(context)) }

    @JvmField val mixpanelProvider: Provider<MixpanelAPI> = single {
        MixpanelAPI.getInstance(context, ManifestMetaData.getString(context, "com.mixpanel.api.token"), false)
    }
    @JvmField val firebaseAnalyticsManagerProvider: Provider<AnalyticsManager> =
        single { FirebaseAnalyticsManagerBase(accountSessionProvider.get()) }
    @JvmField val nisyReporterProvider: Provider<NisyReporter> = single { NisyAnalyticsTracker() }
    @JvmField val reporterProvider: Provider<ReporterApi> =
        single { ReporterBase(mixpanelProvider.get(), nisyReporterProvider.get(), firebaseAnalyticsManagerProvider.get()) }
    /** The same reporter, under the name the push handlers read it by. */
    @JvmField val reporter: Provider<ReporterApi> = reporterProvider

    @JvmField val applicationVersionProviderProvider: Provider<AppVersionProvider> = single { AppVersionProvider() }
    @JvmField val accountSessionProvider: Provider<AccountSession> =
        single { AdvertisingIdProvider(context, applicationVersionProviderProvider.get()) }
    @JvmField val connectionStatusProvider: Provider<ConnectionStatusProvider> = single { ConnectionStatusProvider(context) }
    @JvmField val tokenUseCaseProvider: Provider<TokenUseCase> = single { TokenUseCase(context) }
    @JvmField val appDataRepositoryProvider: Provider<AppDataRepository> = single {
        AppDataRepository(tokenUseCaseProvider.get(), FeatureFlagsLocalExperiment(false), connectionStatusProvider.get())
    }
    @JvmField val webSocketServiceProviderProvider: Provider<WebSocketServiceProvider> = single { WebSocketServiceProvider() }
    @JvmField val robotNotificationManagerProvider: Provider<RobotNotificationManager> =
        single { RobotNotificationManager(context) }
    @JvmField val mainActivityProviderProvider: Provider<MainActivityProvider> = single { MainActivityProvider() }
    @JvmField val experimentsProviderApiProvider: Provider<ExperimentsProviderApi> = single { ExperimentsProvider() }
    @JvmField val fallbackProviderProvider: Provider<FallbackProvider> = single { FallbackProvider() }
    @JvmField val configProviderApiProvider: Provider<ConfigProvider> = single { ConfigProvider() }
    @JvmField val dependencyProviderProvider: Provider<DependencyProvider> = single { DependencyProvider() }
    @JvmField val appStartVersionProviderProvider: Provider<PreferenceStringStorage> =
        single { StartVersionPreference(preferencesStorageProvider.get()) }
    @JvmField val appsFlyerDeviceIdProviderProvider: Provider<AppsFlyerDeviceIdProvider> = single { AppsFlyerDeviceIdProvider() }
    @JvmField val googleAnalyticManagerProvider: Provider<GoogleAnalyticManager> = single {
        GoogleAnalyticManager(
            reporterProvider.get(),
            firebaseAnalyticsManagerProvider.get(),
            LastGoogleClientIdPreference(preferencesStorageProvider.get()),
            FirebaseAppInstanceIdUseCase(preferencesStorageProvider.get())
        )
    }
    @JvmField val notificationPermissionAnalyticsUseCaseProvider: Provider<NotificationPermissionAnalytics> = single {
        NotificationPermissionAnalyticsUseCaseBase(
            NotificationManagerWrapper.from(context),
            PreviousNotificationsAvailability(context),
            reporterProvider.get()
        )
    }
    @JvmField val appDataProvider: Provider<AppData> = appDataRepositoryProvider

    // The tag handlers read through this component, one per OneSignalTagType, each remembering in
    // the preferences that its tag was sent.
    @JvmField val allPushesHandlerProvider: Provider<PushHandler> = single { AllPushesOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val firstLoseDemoHandlerProvider: Provider<PushHandler> = single { FirstLoseDemoOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val firstLoseRealHandlerProvider: Provider<PushHandler> = single { FirstLoseRealOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val firstPlatformEnterHandlerProvider: Provider<PushHandler> = single { FirstPlatformEnterOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val firstStartDemoHandlerProvider: Provider<PushHandler> = single { FirstStartDemoOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val firstWinDemoHandlerProvider: Provider<PushHandler> = single { FirstWinDemoOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val firstWinRealHandlerProvider: Provider<PushHandler> = single { FirstWinRealOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val ftdHandlerProvider: Provider<PushHandler> = single { FtdOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val newRegistrationHandlerProvider: Provider<PushHandler> = single { NewRegistrationOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val reRegistrationHandlerProvider: Provider<PushHandler> = single { ReRegistrationOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val noReRegistrationHandlerProvider: Provider<PushHandler> = single { NoReRegistrationOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val noReregZeroDayHandlerProvider: Provider<PushHandler> = single { NoReregZeroDayOneSignalPreference(preferencesStorageProvider.get()) }
    @JvmField val noVerificationHandlerProvider: Provider<PushHandler> = single { NoVerificationOneSignalPreference(preferencesStorageProvider.get()) }

    /** How OneSignalTagsForPushesUseCase sets a tag. */
    @JvmField val pushTagSenderProvider: Provider<PushTagSender> = Provider { PushTagSender { key, value -> OneSignal.sendTag(key, value) } }
    /**
     * The use case LoadExperimentWorker takes, over the same tag handlers as App's (built in
     * AppComponentImpl.inject): a tag with no handler is never sent.
     */
    @JvmField val experimentsLoaderFactory: Provider<OneSignalTagsForPushesUseCase> = Provider {
        val storage = preferencesStorageProvider.get()
        val handlers = mapOf(
            OneSignalTagType.ALL_PUSHES to allPushesHandlerProvider.get(),
            OneSignalTagType.FIRST_LOSE_DEMO to firstLoseDemoHandlerProvider.get(),
            OneSignalTagType.FIRST_LOSE_REAL to firstLoseRealHandlerProvider.get(),
            OneSignalTagType.FIRST_PLATFORM_ENTER to firstPlatformEnterHandlerProvider.get(),
            OneSignalTagType.FIRST_START_DEMO to firstStartDemoHandlerProvider.get(),
            OneSignalTagType.FIRST_WIN_DEMO to firstWinDemoHandlerProvider.get(),
            OneSignalTagType.FIRST_WIN_REAL to firstWinRealHandlerProvider.get(),
            OneSignalTagType.FTD to ftdHandlerProvider.get(),
            OneSignalTagType.NEW_REGISTRATION to newRegistrationHandlerProvider.get(),
            OneSignalTagType.RE_REGISTRATION to reRegistrationHandlerProvider.get(),
            OneSignalTagType.NO_RE_REGISTRATION to noReRegistrationHandlerProvider.get(),
            OneSignalTagType.NO_REREG_ZERO_DAY to noReregZeroDayHandlerProvider.get(),
            OneSignalTagType.NO_VERIFICATION to noVerificationHandlerProvider.get(),
            OneSignalTagType.NO_RETENTION_FIRST_DAY to NoRetentionFirstDayPolicy(storage),
            OneSignalTagType.NO_START_DEMO_FIRST_HOUR to NoStartDemoFirstHourPolicy(storage),
            OneSignalTagType.NO_START_DEMO_ZERO_DAY to NoStartDemoZeroDayPolicy(storage),
            OneSignalTagType.NO_WIN_DEMO_FIRST_HOUR to NoWinDemoFirstHourPolicy(storage),
            OneSignalTagType.NO_VERIFICATION_SCREEN_FIRST_DAY to FirstDayVerificationSetting(storage),
            OneSignalTagType.NO_VERIFICATION_SCREEN_ZERO_DAY to NoVerificationPolicy(storage),
            OneSignalTagType.NO_WIN_DEMO_AFTER_LOSE to NoWinDemoAfterLosePolicy(storage),
            OneSignalTagType.NO_WIN_DEMO_ZERO_DAY to NoWinDemoSignalPreference(storage),
            OneSignalTagType.NO_STD_ZERO_DAY to ZeroDayOneSignalPreference(storage),
            OneSignalTagType.NO_STD_FIRST_DAY to NoStdFirstDayOneSignalProvider(storage),
            OneSignalTagType.NO_STD_THIRD_DAY to NoStdThirdDayOneSignalProvider(storage),
            OneSignalTagType.NO_FTD_ZERO_DAY to NoFtdZeroDayOneSignal(storage),
            OneSignalTagType.NO_FTD_FIRST_DAY to FirstDayOneSignalFlag(storage),
            OneSignalTagType.NO_FTD_THIRD_DAY to FtdThirdDayKeyProvider(storage),
        )
        OneSignalTagsForPushesUseCase(handlers, reporterProvider.get(), experimentsProviderApiProvider.get(), pushTagSenderProvider.get())
    }
    /** The flag SkipDepositWorker clears. */
    @JvmField val depositSkipFactory: Provider<PreferenceBooleanSetting> = single { SkipDepositEventPreference(preferencesStorageProvider.get()) }

    // The seven controllers App initializes in onCreate, one per push campaign (BaseWorkScheduler).
    private fun firstStart() = LaunchFirstStartPref(preferencesStorageProvider.get())
    @JvmField val firstDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoStartDemoWorkScheduler(firstStart(), firstStartDemoHandlerProvider.get()) }
    @JvmField val secondDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoWinDemoWorkScheduler(firstStart(), firstWinDemoHandlerProvider.get(), firstLoseDemoHandlerProvider.get()) }
    @JvmField val thirdDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedVerificationTasksControllerBase(
        firstStart(), appDataRepositoryProvider.get(), VerificationOpenCounterPreference(preferencesStorageProvider.get()),
        OneSignalTagType.NO_VERIFICATION.experiment(), OneSignalTagType.NO_VERIFICATION_SCREEN_ZERO_DAY.experiment(),
        OneSignalTagType.NO_VERIFICATION_SCREEN_FIRST_DAY.experiment(), LocalExperiment { false }
    ) }
    @JvmField val fourthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoStdWorkScheduler(firstStart()) }
    @JvmField val fifthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoFtdWorkScheduler(firstStart(), ftdHandlerProvider.get()) }
    @JvmField val sixthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoRetentionWorkScheduler(firstStart()) }
    @JvmField val seventhDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoReRegistrationWorkScheduler(
        appDataRepositoryProvider.get(), OneSignalTagType.NO_RE_REGISTRATION.experiment(), OneSignalTagType.NO_REREG_ZERO_DAY.experiment()
    ) }

    // Bindings MainActivity's component (AppComponent2Impl) takes from the core.
    @JvmField val activityStateProvider: Provider<ActivityStateProvider> = single { ActivityStateProvider() }
    /** The full-app flag; ConfigUpdater, started with it, sets it from the first config that loads. */
    @JvmField val isShowUseCaseProvider: Provider<IsShowUseCase> = single {
        IsShowUseCase().also { AppScope.launch { ConfigUpdater(appDataRepositoryProvider.get(), configEventsProvider, it).start() } }
    }
    @JvmField val configEventsProvider = ConfigEventsProvider()
    @JvmField val languageUseCaseProvider: Provider<LanguageUseCase> = single { LanguageUseCase() }
    /** Logs out: the user's data and session are dropped, and a logout the user asked for reaches MainActivity (logoutEvents). */
    @JvmField val logoutManagerProvider: Provider<LogoutManager> = single {
        val appData = appDataRepositoryProvider.get()
        LogoutManager(setOf(AppDataLogoutHandler(appData), TokenLogoutHandler(appData, tokenUseCaseProvider.get(), userRepositoryProvider.get())), appData.logoutEvents)
    }
    @JvmField val paywallAnimationPlayerProvider: Provider<PaywallAnimationPlayerProvider> = single { PaywallAnimationPlayerProvider() }
    @JvmField val activityLifecycleObservers: Provider<Set<ActivityLifecycleObserver>> = Provider { emptySet<ActivityLifecycleObserver>() }
    // The robot screen's chart graph (built in AppComponentImpl's constructor) takes these inputs.
    @JvmField val appDispatchersProvider: Provider<CurrentIndicatorProvider> = Provider { currentIndicatorProviderProvider.get() }
    @JvmField val remoteSettingsProvider: Provider<RandomSource> = single { RandomSource.DefaultRandom() }
    @JvmField val requestExecutorProvider: Provider<RandomIndicator> = single { RandomIndicator(remoteSettingsProvider.get()) }
    @JvmField val chartSettingsProvider: Provider<IndicatorParamsUseCase> = single { IndicatorParamsUseCase(preferencesStorageProvider.get()) }
    /** The votes of the AI's calculators, which the robot's AI and asset-parameters views show. */
    @JvmField val historyRepositoryProvider: Provider<EntityDirectionHub> = single { EntityDirectionHub() }
    @JvmField val balanceRepositoryProvider: Provider<BetDurationUseCase> = Provider { betDurationUseCaseProvider.get() }
    @JvmField val serverTimeSourceProvider: Provider<TradingRepository> = Provider { tradingRepositoryProvider.get() }
    @JvmField val accountRepositoryProvider: Provider<TradingAssetsProvider> = Provider { tradingAssetsProviderProvider.get() }
    @JvmField val userPreferencesProvider: Provider<Trader<*>> = Provider { traderProvider.get() }
    @JvmField val userRepositoryFactory: Provider<RequestCandlesHistoryUseCase> = single { RequestCandlesHistoryUseCaseImpl(tradingRepositoryProvider.get()) }
    @JvmField val aggregateFactory: Provider<ChartDataSource> = single {
        SubscribeToValueUpdatesUseCaseBase(tradingRepositoryProvider.get(), userRepositoryFactory.get(), appDataRepositoryProvider.get(), tradingAssetsProviderProvider.get())
    }
    /**
     * The fourteen local direction calculators (the chart graph's DirectionCalculator segments):
     * each reads the platform's candles of the asset for its indicator, with its stored params.
     */
    private fun <C : DirectionCalculator> calculator(
        create: (RequestCandlesHistoryUseCase, GetPlatformTimeUseCase, RandomDirectionCalculator, TradingCore, TradingAssetsProvider,
                 SubscribeToValueUpdatesUseCase, IndicatorParamsUseCase, AppDataRepository) -> C,
    ): Provider<Any> = single<Any> {
        create(userRepositoryFactory.get(), tradingSessionFactory.get(), requestExecutorProvider.get(), TradingCore(),
            tradingAssetsProviderProvider.get(), aggregateFactory.get(), chartSettingsProvider.get(), appDataRepositoryProvider.get())
    }
    @JvmField val segment1 = calculator { r, t, random, core, a, s, p, appData -> RsiDirectionCalculator(r, t, random, core, a, s, RsiIndicator(p), appData) }
    @JvmField val segment2 = calculator { r, t, random, core, a, s, p, appData -> CciDirectionCalculator(r, t, random, core, a, s, CciIndicatorParamsProvider(p), appData) }
    @JvmField val segment3 = calculator { r, t, random, core, a, s, p, appData -> RocIndicator(r, t, random, core, a, s, RocIndicator2(p), appData) }
    @JvmField val segment4 = calculator { r, t, random, core, a, s, p, appData -> MomIndicatorStrategy(r, t, random, core, a, s, MomIndicatorParamsProvider(p), appData) }
    @JvmField val segment5 = calculator { r, t, random, core, a, s, p, appData -> WillRIndicator(r, t, random, core, a, s, WillRIndicator2(p), appData) }
    @JvmField val segment6 = calculator { r, t, random, core, a, s, p, appData -> AroonIndicator(r, t, random, core, a, s, AroonIndicator2(p), appData) }
    @JvmField val segment7 = calculator { r, t, random, core, a, s, p, appData -> SarDirectionCalculator(r, t, random, core, a, s, SarIndicatorParamsProvider(p), appData) }
    @JvmField val segment8 = calculator { r, t, random, core, a, s, p, appData -> StochasticDirectionCalculator(r, t, random, core, a, s, StochasticIndicator(p), appData) }
    @JvmField val segment9 = calculator { r, t, random, core, a, s, p, appData -> SmaDirectionCalculator(r, t, random, core, a, s, SmaIndicatorParamsProvider(p), appData) }
    @JvmField val segment10 = calculator { r, t, random, core, a, s, p, appData -> EmaDirectionCalculator(r, t, random, core, a, s, EmaIndicatorSpec(p), appData) }
    @JvmField val segment11 = calculator { r, t, random, core, a, s, p, appData -> BBandsDirectionCalculator(r, t, random, core, a, s, BBandsIndicatorParamsProvider(p), appData) }
    @JvmField val segment12 = calculator { r, t, random, core, a, s, p, appData -> MacdDirectionCalculator(r, t, random, core, a, s, MacdIndicatorParamsProvider(p), appData) }
    @JvmField val segment13 = calculator { r, t, random, core, a, s, p, appData -> AdxDirectionCalculator(r, t, random, core, a, s, AdxIndicatorParamsProvider(p), appData) }
    @JvmField val segment14 = calculator { r, t, random, core, a, s, p, appData -> UltOscDirectionCalculator(r, t, random, core, a, s, UltOscIndicatorParamsProvider(p), appData) }

    /** The trading WebSocket's client, one for the executor and its listener. */
    /** The user's credentials on the platform's requests and the trading socket's handshake (the bearer token). */
    @JvmField val cookieInterceptorProvider: Provider<CookieInterceptor> = single {
        CookieInterceptor(accountSessionProvider.get(), LocaleResolver(), LanguageCookieManager(), appDataRepositoryProvider.get(), siteUrlProviderProvider.get())
    }
    @JvmField val wsClientProvider: Provider<WSClientProviderImpl> =
        single { WSClientProviderImpl(OkHttpClient.Builder().addInterceptor(cookieInterceptorProvider.get()).build()) }
    /** The WebSocket request executor: connects to the config's server, matches answers to requests by code. */
    @JvmField val requestExecutorImplProvider: Provider<WebSocketRequestExecutorImpl> = single {
        val appData = appDataRepositoryProvider.get()
        WebSocketRequestExecutorImpl(
            appData, LifecycleRegistry(), WebSocketSelector(appData), readyToStartUpdatersProvider.get(),
            WebSocketListenerCommon(appData, wsClientProvider.get()), wsClientProvider.get(),
            WebSocketConnectionRepositoryImpl(PingRequestHandler())
        )
    }
    @JvmField val requestHandlerProvider: Provider<RequestHandler> = single { CoroutineExecutorWrapper(requestExecutorImplProvider.get()) }

    /** The launch screen's inputs that the HTTP side implements (config, user, currencies). */
    @JvmField val checkForUpdatesUseCaseProvider: Provider<CheckForUpdatesUseCase> = single {
        CheckForUpdatesUseCaseBase(
            getConfigUseCaseProvider.get(), reporterProvider.get(), ConfigRequestBuilder(context, accountSessionProvider.get()),
            ContextHelper(context), StubLocalExperiment(appDataRepositoryProvider.get())
        )
    }
    /** Fetches the config over the UserApi and keeps it in the app data. */
    @JvmField val getConfigUseCaseProvider: Provider<GetConfigUseCase> =
        single { GetConfigUseCase(userApiProvider.get(), appDataRepositoryProvider.get(), SafeRequestsApiImpl()) }
    @JvmField val getUserUseCaseProvider: Provider<GetUserUseCase> = single {
        GetUserUseCaseBase(userRepositoryProvider.get(), EmailPreference(preferencesStorageProvider.get()), appDataProvider.get())
    }
    /**
     * The platform's HTTP service: Retrofit with Gson over OkHttp with the cookie interceptor (the bearer
     * token, or the tracking cookies on sign-in); each call carries its full URL from ApiUrlProvider. Built on the first call, as userApiProvider, since the api. host needs the config.
     */
    internal val platformHttpServiceProvider: Provider<PlatformHttpService> = single {
        val api by lazy {
            Retrofit.Builder().baseUrl(apiUrlProviderProvider.get().apiBaseUrl + "/")
                .client(OkHttpClient.Builder().addInterceptor(cookieInterceptorProvider.get()).build())
                .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(PlatformHttpService::class.java)
        }
        Proxy.newProxyInstance(PlatformHttpService::class.java.classLoader, arrayOf(PlatformHttpService::class.java)) { _, method, args ->
            try { method.invoke(api, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
        } as PlatformHttpService
    }
    /** Sign-in, registration, tokens and user data: the platform's and the app's HTTP APIs and the trading WebSocket. */
    @JvmField val userRepositoryProvider: Provider<UserRepository> = single {
        val safeRequests = SafeRequestsApiImpl()
        val ciSession = CiSessionProvider(context)
        UserRepositoryImpl(
            UserDataSourceImpl(userApiProvider.get(), platformHttpServiceProvider.get(), apiUrlProviderProvider.get(), requestExecutorImplProvider.get(),
                wsClientProvider.get(), safeRequests, ciSession, TradingDataSource(requestExecutorImplProvider.get(), wsClientProvider.get(), userApiProvider)),
            AuthorizationDataSourceImpl(platformHttpServiceProvider.get(), apiUrlProviderProvider.get(), safeRequests, ciSession),
            safeRequests, appDataRepositoryProvider.get(), featureFlagValueManagerProvider.get()
        )
    }
    /** The coupon on offer, from a push or a link, checked with the platform. */
    @JvmField val couponHandlerProvider: Provider<CouponProvider> = single {
        CouponProvider(appDataRepositoryProvider.get(), userRepositoryProvider.get(), AppScope)
    }
    @JvmField val getCurrencyUseCaseProvider: Provider<GetCurrencyUseCase> = single {
        GetCurrenciesUseCaseImpl(CurrencyRepository(CurrenciesHttpApi(userApiProvider.get(), platformHttpServiceProvider.get(),
            apiUrlProviderProvider.get()), SafeRequestsApiImpl()), appDataRepositoryProvider.get(), reporterProvider.get())
    }

    /** Fills the trading service's fields with the process's request handler, notifications and activity. */
    fun injectWebSocketService(service: WebSocketService) {
        service.socketClient = requestHandlerProvider.get()
        service.robotNotificationManager = robotNotificationManagerProvider.get()
        service.socketSettings = mainActivityProviderProvider.get()
    }

    /** The platform's clock for the chart graph (AppComponentImpl's tradingSessionFactory). */
    @JvmField val tradingSessionFactory: Provider<GetPlatformTimeUseCase> = single { TimestampProvider(appDataRepositoryProvider.get()) }

    // The robot's trader (MainActivity.trader; the chart graph reads it as userPreferencesProvider)
    // and its inputs. An input whose implementation is not in the build yet is a provider whose
    // get() throws, naming the binding, as a dagger provider of an unknown binding does.
    private fun <T> missing(binding: String): Provider<T> = Provider { throw AssertionError(binding) }
    /** The gate the updaters wait behind; the WebSocket executor releases it. */
    @JvmField val readyToStartUpdatersProvider: Provider<ReadyToStartUpdatersProvider> = single { ReadyToStartUpdatersProvider() }
    @JvmField val assetsRepositoryApiProvider: Provider<AssetsRepositoryApi> =
        single { AssetsRepositoryImpl(requestExecutorImplProvider.get(), wsClientProvider.get()) }
    @JvmField val assetsManagerProvider: Provider<AssetsManagerImpl> =
        single { AssetOrderUseCase(appDataRepositoryProvider.get(), CryptoEnablementProvider()) }
    @JvmField val assetsUpdaterProvider: Provider<AssetsUpdater> =
        single { AssetsUpdater(assetsRepositoryApiProvider.get(), assetsManagerProvider.get()) }
    /** The app-data updaters in the build. */
    @JvmField val appDataUpdatersProvider: Provider<Set<Startable>> =
        single { setOf<Startable>(assetsUpdaterProvider.get(), updateListenerForFeatureFlagsProvider.get(), profileUpdaterProvider.get(), ftdUpdaterProvider.get(), makeDepositUpdaterProvider.get(), depositValuesUpdaterProvider.get()) }
    /** The first deposit: activates the account on the backend, reports it, schedules SkipDepositWorker. */
    @JvmField val ftdUpdaterProvider: Provider<FTDUpdater> = single {
        FTDUpdater(
            appDataRepositoryProvider.get(), reporterProvider.get(), userRepositoryProvider.get(), experimentsLoaderFactory.get(),
            DepositCounterPreference(preferencesStorageProvider.get()), convertCurrencyUseCaseProvider.get(), couponHandlerProvider.get(), context,
            depositSkipFactory.get()
        )
    }
    /** Deposits after the first (the socket's news): counted and reported; the first one's news is skipped. */
    @JvmField val makeDepositUpdaterProvider: Provider<MakeDepositUpdater> = single {
        MakeDepositUpdater(
            appDataRepositoryProvider.get(), couponHandlerProvider.get(), reporterProvider.get(), SubscribeForDepositUseCase(userRepositoryProvider.get()),
            DepositCounterPreference(preferencesStorageProvider.get()), convertCurrencyUseCaseProvider.get(), depositSkipFactory.get()
        )
    }
    /** The deposit amounts the screens show: one for the app, filled by its updater. */
    @JvmField val depositValuesProviderProvider: Provider<DepositValuesProvider> =
        single { DepositValuesProvider(appDataRepositoryProvider.get(), reporterProvider.get(), currencySignProviderProvider.get()) }
    /** The recommended (feature flags') and minimum deposits, fetched for each user into the provider. */
    @JvmField val depositValuesUpdaterProvider: Provider<DepositValuesUpdater> = single {
        DepositValuesUpdater(
            appDataRepositoryProvider.get(), FetchDepositValuesUseCase(userRepositoryProvider.get()), depositValuesProviderProvider.get(),
            featureFlagsProviderProvider.get()
        )
    }
    /** The real account the user trades on. */
    @JvmField val currentRealAccountIdUseCaseProvider: Provider<CurrentRealAccountIdUseCase> =
        single { CurrentRealAccountPreference(preferencesStorageProvider.get()) }
    /** The signed-in user's accounts, balances and avatar, kept in the app data. */
    @JvmField val profileUpdaterProvider: Provider<ProfileUpdater> = single {
        ProfileUpdater(
            appDataRepositoryProvider.get(), eventsFlowsProviderProvider.get(), CryptoEnablementProvider(), currentRealAccountIdUseCaseProvider.get(),
            userRepositoryProvider.get(), GetBetMinMaxValuesUseCaseImpl(appDataRepositoryProvider.get(), commonApiProvider.get())
        )
    }
    @JvmField val appDataUpdatersStarterProvider: Provider<AppDataUpdatersStarter> = single {
        AppUpdaterGroup(appDataRepositoryProvider.get(), appDataUpdatersProvider.get(), readyToStartUpdatersProvider.get())
    }
    @JvmField val betDurationUseCaseProvider: Provider<BetDurationUseCase> =
        single { TradingTimePreference(preferencesStorageProvider.get(), featureFlagValueManagerProvider.get()) }
    @JvmField val timeSelectionsProviderProvider: Provider<TimeSelectionsProvider> =
        single { TimeSelectionsProvider2(betDurationUseCaseProvider.get()) }
    @JvmField val manualAssetSelectionEnabledUseCaseProvider: Provider<ManualAssetSelectionEnabledUseCase> =
        single { ManualAssetSelectionPreference(preferencesStorageProvider.get()) }
    @JvmField val currentAssetProviderProvider: Provider<CurrentAssetProvider> =
        single { CurrentAssetProvider(manualAssetSelectionEnabledUseCaseProvider.get()) }
    @JvmField val tradingAssetsProviderProvider: Provider<TradingAssetsProvider> = single {
        TradingAssetsProviderImpl(
            appDataProvider.get(), timeSelectionsProviderProvider.get(), currentAssetProviderProvider.get(),
            currentIndicatorProviderProvider.get(), betDurationUseCaseProvider.get(), AssetUseCase(preferencesStorageProvider.get())
        )
    }
    /** A robot bet goes out as the WebSocket bet request built from its params. */
    @JvmField val makeABetRequestBuilderProvider: Provider<MakeABetRequestBuilder<TradingParams>> =
        single { MakeABetRequestBuilder<TradingParams> { com.welmefen.core.backend.modelsRequest.MakeABetRequestImpl(it) } }
    @JvmField val nextBetStateManagerProvider: Provider<NextBetStateManager> = single { NextBetStateManager() }
    /** The robot's indicator list: the catalog's, marked selected and locked, in the flags' order. */
    @JvmField val indicatorProviderProvider: Provider<IndicatorProvider> = single {
        RobotIndicatorProvider(
            appDataProvider.get(), IndicatorUseCase(preferencesStorageProvider.get(), featureFlagValueManagerProvider.get()),
            IndicatorCatalog(experimentsProviderApiProvider.get()), indicatorParamsSetProvider.get(),
            featureFlagValueManagerProvider.get(), appDataProvider.get().ffLocalExperiment, oldIndicatorExperimentProvider.get()
        )
    }
    /** Each indicator's params (the summary's also the AI's): the list is made of the catalog's indicators that have them. */
    @JvmField val indicatorParamsSetProvider: Provider<Set<IndicatorUseCase2>> = single {
        IndicatorParamsUseCase(preferencesStorageProvider.get()).let { p ->
            setOf(SummaryIndicatorUseCase(p), RsiIndicator(p), CciIndicatorParamsProvider(p), RocIndicator2(p), MomIndicatorParamsProvider(p),
                WillRIndicator2(p), AroonIndicator2(p), SarIndicatorParamsProvider(p), StochasticIndicator(p), SmaIndicatorParamsProvider(p),
                EmaIndicatorSpec(p), BBandsIndicatorParamsProvider(p), MacdIndicatorParamsProvider(p), AdxIndicatorParamsProvider(p), UltOscIndicatorParamsProvider(p))
        }
    }
    @JvmField val currentIndicatorProviderProvider: Provider<CurrentIndicatorProvider> =
        single { CurrentIndicatorProvider(indicatorProviderProvider.get()) }
    @JvmField val accountModeSelectionUseCaseProvider: Provider<AccountModeSelectionUseCase> =
        single { AccountModeSelectionUseCaseBase(preferencesStorageProvider.get()) }
    @JvmField val currencySignProviderProvider: Provider<CurrencySignProvider> =
        single { CurrencySignProviderBase(appDataProvider.get(), accountModeSelectionUseCaseProvider.get()) }
    /** Unsent and added robot bet ids are one preference. */
    @JvmField val unsentBetIdsUseCaseProvider: Provider<UnsentBetIdsUseCaseBase> =
        single { UnsentBetIdsUseCaseBase(preferencesStorageProvider.get()) }
    /** Bets over the WebSocket executor, robot deals to the app's HTTP API (asked for when one is reported). */
    @JvmField val tradingRepositoryProvider: Provider<TradingRepository> = single {
        TradingRepositoryImpl(
            TradingDataSource(requestExecutorImplProvider.get(), wsClientProvider.get(), userApiProvider),
            SafeRequestsApiImpl()
        )
    }
    @JvmField val startAmountProviderProvider: Provider<StartAmountProvider> = single {
        CurrentStartAmountProvider(
            accountModeSelectionUseCaseProvider.get(), tradingDefaultsProviderProvider.get(), featureFlagValueManagerProvider.get(),
            DemoAmountPreference(preferencesStorageProvider.get()), TradingOptionsRealAmountKey(preferencesStorageProvider.get()),
        )
    }
    @JvmField val strategySelectionUseCaseProvider: Provider<StrategySelectionUseCase> = single {
        StrategySelectionExperiment(preferencesStorageProvider.get(), experimentsProviderApiProvider.get(), featureFlagValueManagerProvider.get())
    }
    @JvmField val currentStrategyProviderProvider: Provider<CurrentStrategyProvider> = single {
        CurrentStrategyProvider(startAmountProviderProvider.get(), timeSelectionsProviderProvider.get(), strategySelectionUseCaseProvider.get())
    }
    /** The backend feature-flag values, loaded once and read by the flag value manager. */
    @JvmField val featureFlagsProviderProvider: Provider<FeatureFlagsProvider> = single { FeatureFlagsProviderBase() }
    @JvmField val featureFlagValueManagerProvider: Provider<FeatureFlagValueManager> = single {
        FeatureFlagValueManager(featureFlagsProviderProvider.get(), appDataProvider.get(), appDataProvider.get().ffLocalExperiment, experimentsProviderApiProvider.get())
    }
    /** The experiments backend (feature flags, A/B tests): its API path only, so on the config host (BackendSetting). */
    @JvmField val experimentsRepositoryProvider: Provider<ExperimentsRepository> = single {
        ExperimentsRepositoryImpl(
            Retrofit.Builder().baseUrl(BackendSetting.url("https:/api.service.example/")).client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(ExperimentsApi::class.java),
            AppScope, SafeRequestsApiImpl(), appStartVersionProviderProvider.get()
        )
    }
    /** Loads the flags again whenever the user's language, currency, activation or registration kind changes. */
    @JvmField val updateListenerForFeatureFlagsProvider: Provider<UpdateListenerForFeatureFlags> = single {
        UpdateListenerForFeatureFlags(
            languageUseCaseProvider.get(), appDataRepositoryProvider.get(), ReRegistrationValueProvider(preferencesStorageProvider.get()),
            FeatureFlagsExperiment(experimentsRepositoryProvider.get(), featureFlagsProviderProvider.get(), accountSessionProvider.get(), appStartVersionProviderProvider.get()),
            appDataRepositoryProvider.get().ffLocalExperiment, LocaleResolver(), betDurationUseCaseProvider.get(), strategySelectionUseCaseProvider.get(),
            IndicatorUseCase(preferencesStorageProvider.get(), featureFlagValueManagerProvider.get()), manualAssetSelectionEnabledUseCaseProvider.get()
        )
    }
    @JvmField val tradingDefaultsProviderProvider: Provider<TradingDefaultsProvider> = single {
        BetLimitRepository(appDataRepositoryProvider.get(), accountModeSelectionUseCaseProvider.get(), appDataProvider.get().ffLocalExperiment, featureFlagValueManagerProvider.get())
    }
    @JvmField val eventsFlowsProviderProvider: Provider<EventsFlowsProvider> = single { EventsFlowsProvider() }
    /** The interceptors' origin site; nothing to prepare or finish around it here. */
    @JvmField val siteUrlProviderProvider: Provider<SiteUrlProvider> = single {
        object : SiteUrlProvider(appDataRepositoryProvider.get()) { override fun prepare() = Unit; override fun finish() = Unit }
    }
    @JvmField val apiUrlProviderProvider: Provider<ApiUrlProvider> = single { ApiUrlProvider(appDataRepositoryProvider.get()) }
    /**
     * The app's HTTP API (the config call, rates, deals, ...), as ServiceFactory's kind 0 builds it:
     * Retrofit with Gson over OkHttp with the origin interceptor, at the config host (BackendSetting).
     */
    @JvmField val userApiProvider: Provider<UserApi> = single {
        ServiceFactory(CoroutineScopes, Provider { OriginInterceptor(siteUrlProviderProvider.get()) }, 0).get() as UserApi
    }
    /** The app's common API (config, server time, VPN list, countries, language, deal amounts): the app and platform HTTP APIs. */
    @JvmField val commonApiProvider: Provider<CommonApi> = single {
        AppRepository(AppDataSourceImpl(userApiProvider.get(), connectionStatusProvider.get(), SafeRequestsApiImpl(),
            platformHttpServiceProvider.get(), apiUrlProviderProvider.get()), SafeRequestsApiImpl())
    }
    @JvmField val convertCurrencyUseCaseProvider: Provider<ConvertCurrencyUseCase> =
        single { ConvertCurrencyUseCaseImpl(appDataRepositoryProvider.get(), userApiProvider.get()) }
    /** A local experiment, off like the others here: the indicators keep their new behaviour. */
    @JvmField val oldIndicatorExperimentProvider: Provider<OldIndicatorExperiment> = single { OldIndicatorExperiment { false } }
    @JvmField val traderProvider: Provider<Trader<*>> = single {
        TraderImpl(
            appDataUpdatersStarterProvider.get(), assetsUpdaterProvider.get(), tradingAssetsProviderProvider.get(),
            timeSelectionsProviderProvider.get(), appDataProvider.get(), makeABetRequestBuilderProvider.get(),
            webSocketServiceProviderProvider.get(), activityStateProvider.get(), reporterProvider.get(),
            nextBetStateManagerProvider.get(), currentIndicatorProviderProvider.get(), accountModeSelectionUseCaseProvider.get(),
            currencySignProviderProvider.get(), unsentBetIdsUseCaseProvider.get(), unsentBetIdsUseCaseProvider.get(),
            tradingRepositoryProvider.get(), assetsRepositoryApiProvider.get(), experimentsLoaderFactory.get(),
            currentStrategyProviderProvider.get(), tradingDefaultsProviderProvider.get(), eventsFlowsProviderProvider.get(),
            convertCurrencyUseCaseProvider.get(), oldIndicatorExperimentProvider.get()
        )
    }
}
