package unnamed

import android.content.Context
import com.api.core.ActivityStateProvider
import com.api.feature.analytics.reporters.ReporterApi
import com.base.feature.analytics.reporters.ReporterBase
import com.base.feature.app.services.WebSocketService
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import dagger.internal.DoubleCheck
import kotlinx.coroutines.flow.MutableSharedFlow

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
    @JvmField val nisyReporterProvider: Provider<NisyReporter> = single { NisyAnalyticsTracker() }
    @JvmField val reporterProvider: Provider<ReporterApi> =
        single { ReporterBase(mixpanelProvider.get(), nisyReporterProvider.get()) }
    /** The same reporter, under the name the push handlers read it by. */
    @JvmField val reporter: Provider<ReporterApi> = reporterProvider

    @JvmField val applicationVersionProviderProvider: Provider<AppVersionProvider> = single { AppVersionProvider() }
    @JvmField val accountSessionProvider: Provider<AccountSession> =
        single { AdvertisingIdProvider(context, applicationVersionProviderProvider.get()) }
    @JvmField val connectionStatusProvider: Provider<ConnectionStatusProvider> = single { ConnectionStatusProvider(context) }
    @JvmField val appDataRepositoryProvider: Provider<AppDataRepository> = single {
        AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), connectionStatusProvider.get())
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
            FirebaseAnalyticsManager(context),
            LastGoogleClientIdPreference(preferencesStorageProvider.get()),
            FirebaseAppInstanceIdUseCase(context)
        )
    }
    @JvmField val notificationPermissionAnalyticsUseCaseProvider: Provider<NotificationPermissionAnalytics> = single {
        NotificationPermissionAnalyticsUseCaseBase(
            NotificationManagerWrapper(context),
            PreviousNotificationsAvailability(preferencesStorageProvider.get()),
            reporterProvider.get()
        )
    }
    @JvmField val appDataProvider: Provider<AppData> = single { AppData() }
    @JvmField val couponHandlerProvider: Provider<CouponHandler> = single { CouponHandler(preferencesStorageProvider.get()) }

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
    /** The use case LoadExperimentWorker takes (App gets its own, built in AppComponentImpl.inject). */
    @JvmField val experimentsLoaderFactory: Provider<OneSignalTagsForPushesUseCase> = Provider {
        OneSignalTagsForPushesUseCase(emptyMap(), reporterProvider.get(), experimentsProviderApiProvider.get(), pushTagSenderProvider.get())
    }
    /** The flag SkipDepositWorker clears. */
    @JvmField val depositSkipFactory: Provider<PreferenceBooleanSetting> = single { SkipDepositEventPreference(preferencesStorageProvider.get()) }

    // The seven controllers App initializes in onCreate (prefs' BaseWorkScheduler subclasses).
    @JvmField val firstDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoStartDemoWorkScheduler(experimentsProviderApiProvider.get()) }
    @JvmField val secondDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoWinDemoWorkScheduler(experimentsProviderApiProvider.get()) }
    @JvmField val thirdDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoVerificationWorkScheduler(experimentsProviderApiProvider.get()) }
    @JvmField val fourthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoStdWorkScheduler(experimentsProviderApiProvider.get()) }
    @JvmField val fifthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoFtdWorkScheduler(experimentsProviderApiProvider.get()) }
    @JvmField val sixthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { NoRetentionWorkScheduler(experimentsProviderApiProvider.get()) }
    @JvmField val seventhDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { SkipDepositWorkScheduler(depositSkipFactory.get()) }

    // Bindings MainActivity's component (AppComponent2Impl) takes from the core.
    @JvmField val activityStateProvider: Provider<ActivityStateProvider> = single { ActivityStateProvider() }
    @JvmField val isShowUseCaseProvider: Provider<IsShowUseCase> = single { IsShowUseCase() }
    @JvmField val languageUseCaseProvider: Provider<LanguageUseCase> = single { LanguageUseCase() }
    @JvmField val logoutManagerProvider: Provider<LogoutManager> = single { LogoutManager(emptySet(), MutableSharedFlow()) }
    @JvmField val geolocationPermissionUseCaseProvider: Provider<GeolocationPermissionUseCase> = single { GeolocationPermissionUseCase(context) }
    @JvmField val paywallAnimationPlayerProvider: Provider<PaywallAnimationPlayerProvider> = single { PaywallAnimationPlayerProvider() }
    @JvmField val activityLifecycleObservers: Provider<Set<ActivityLifecycleObserver>> = Provider { emptySet<ActivityLifecycleObserver>() }
    /** The trading WebSocket connection (network's RequestHandler implementation). */
    @JvmField val requestHandlerProvider: Provider<RequestHandler> =
        single { WebSocketRequestHandler(appDataRepositoryProvider.get(), connectionStatusProvider.get()) }

    /** The platform's clock for the chart graph (AppComponentImpl's tradingSessionFactory). */
    @JvmField val tradingSessionFactory: Provider<GetPlatformTimeUseCase> = single { TimestampProvider(appDataRepositoryProvider.get()) }

    /** Fills the service's fields; the service calls it on both create and bind. */
    fun injectWebSocketService(service: WebSocketService) {
        service.socketClient = requestHandlerProvider.get()
        service.robotNotificationManager = robotNotificationManagerProvider.get()
        service.socketSettings = mainActivityProviderProvider.get()
    }
}
