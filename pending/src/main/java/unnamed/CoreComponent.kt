package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi
import com.base.feature.analytics.reporters.ReporterBase
import com.base.feature.app.services.WebSocketService
import com.api.core.ActivityStateProvider
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The process-wide object graph (one per process, see CoreComponentHolder). Each binding is a
 * DoubleCheck provider, so it is built on its first get and the same object is returned after.
 * AppComponentImpl reads these fields directly; the service and the push handlers read them
 * through CoreComponentHolder.getOrCreate.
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
    private fun <T> single(build: () -> T): Provider<T> = DoubleCheck.provider(Provider { build() })

    @JvmField val contextModule: Provider<Context> = Provider { contextModule.context }

    /** The one DataStore of the app's preferences; every preference use case reads it. */
    @JvmField val preferencesStorageProvider: Provider<PreferencesRepository> =
        single { PreferencesRepository(PreferencesDataStore.create(contextModule.context)) }

    @JvmField val mixpanelProvider: Provider<MixpanelAPI> = single {
        MixpanelAPI.getInstance(contextModule.context, ManifestMetaData.getString(contextModule.context, "com.mixpanel.api.token"), false)
    }
    @JvmField val nisyReporterProvider: Provider<NisyReporter> = single { NisyReporterImpl(contextModule.context) }
    @JvmField val reporterProvider: Provider<ReporterApi> =
        single { ReporterBase(mixpanelProvider.get(), nisyReporterProvider.get()) }
    /** The same reporter, under the name the push handlers read it by. */
    @JvmField val reporter: Provider<ReporterApi> = reporterProvider

    @JvmField val webSocketServiceProviderProvider: Provider<WebSocketServiceProvider> = single { WebSocketServiceProvider() }
    @JvmField val robotNotificationManagerProvider: Provider<RobotNotificationManager> =
        single { RobotNotificationManager(contextModule.context) }
    @JvmField val mainActivityProviderProvider: Provider<MainActivityProvider> = single { MainActivityProvider() }
    @JvmField val experimentsProviderApiProvider: Provider<ExperimentsProviderApi> = single { ExperimentsProvider() }
    @JvmField val fallbackProviderProvider: Provider<FallbackProvider> = single { FallbackProvider(preferencesStorageProvider.get()) }
    @JvmField val configProviderApiProvider: Provider<ConfigProvider> = single { ConfigProvider(preferencesStorageProvider.get()) }
    @JvmField val dependencyProviderProvider: Provider<DependencyProvider> =
        single { DependencyProvider(contextModule.context, preferencesStorageProvider.get()) }
    @JvmField val applicationVersionProviderProvider: Provider<AppVersionProvider> = single { AppVersionProvider() }
    @JvmField val appStartVersionProviderProvider: Provider<PreferenceStringStorage> =
        single { StartVersionPreference(preferencesStorageProvider.get()) }
    @JvmField val appsFlyerDeviceIdProviderProvider: Provider<AppsFlyerDeviceIdProvider> =
        single { AppsFlyerDeviceIdProvider(preferencesStorageProvider.get()) }
    @JvmField val notificationPermissionAnalyticsUseCaseProvider: Provider<NotificationPermissionAnalytics> =
        single { NotificationPermissionAnalytics(contextModule.context, reporterProvider.get(), preferencesStorageProvider.get()) }
    @JvmField val appDataProvider: Provider<AppData> = single { AppData() }
    @JvmField val appDataRepositoryProvider: Provider<AppDataRepository> = single { AppDataRepository(appDataProvider.get()) }
    @JvmField val accountSessionProvider: Provider<AccountSession> = single { TokenUseCase(appDataRepositoryProvider.get()) }
    @JvmField val googleAnalyticManagerProvider: Provider<GoogleAnalyticManager> = single {
        GoogleAnalyticManager(
            reporterProvider.get(),
            FirebaseAnalyticsManager(contextModule.context),
            GoogleClientIdPreference(preferencesStorageProvider.get()),
            FirebaseAppInstanceIdUseCase(contextModule.context)
        )
    }
    @JvmField val couponHandlerProvider: Provider<CouponHandler> = single { CouponHandler(preferencesStorageProvider.get()) }

    /** The use case that LoadExperimentWorker takes, and the flag SkipDepositWorker clears. */
    @JvmField val experimentsLoaderFactory: Provider<OneSignalTagsForPushesUseCase> =
        Provider { OneSignalTagsForPushesUseCase(emptyMap(), reporterProvider.get(), experimentsProviderApiProvider.get(), chartTypeProviderProvider.get()) }
    @JvmField val depositSkipFactory: Provider<PreferenceBooleanSetting> = single { SkipDepositEventPreference(preferencesStorageProvider.get()) }
    @JvmField val chartTypeProviderProvider: Provider<ChartTypeProvider> = single { ChartTypeProvider(preferencesStorageProvider.get()) }

    // The push handlers of OneSignalTagsForPushesUseCase, one per OneSignalTagType, over the
    // preferences they count in.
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

    // The seven controllers App starts in onCreate: one per OneSignal experiment, each scheduling
    // its LoadExperimentWorker or SkipDepositWorker runs.
    @JvmField val firstDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.skipDeposit(experimentsProviderApiProvider.get()) }
    @JvmField val secondDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.noStartDemo(experimentsProviderApiProvider.get()) }
    @JvmField val thirdDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.noWinDemo(experimentsProviderApiProvider.get()) }
    @JvmField val fourthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.noVerification(experimentsProviderApiProvider.get()) }
    @JvmField val fifthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.noStd(experimentsProviderApiProvider.get()) }
    @JvmField val sixthDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.noFtd(experimentsProviderApiProvider.get()) }
    @JvmField val seventhDelayedTasksControllerProvider: Provider<DelayedTaskController> = single { DelayedTaskControllers.noRetention(experimentsProviderApiProvider.get()) }

    // Bindings MainActivity's component (AppComponent2Impl) takes from the core.
    @JvmField val activityStateProvider: Provider<ActivityStateProvider> = single { ActivityStateProvider() }
    @JvmField val connectionStatusProvider: Provider<ConnectionStatusProvider> = single { ConnectionStatusProvider(contextModule.context) }
    @JvmField val isShowUseCaseProvider: Provider<IsShowUseCase> = single { IsShowUseCase() }
    @JvmField val languageUseCaseProvider: Provider<LanguageUseCase> = single { LanguageUseCase() }
    @JvmField val logoutManagerProvider: Provider<LogoutManager> = single { LogoutManager(emptySet(), MutableSharedFlow()) }
    @JvmField val geolocationPermissionUseCaseProvider: Provider<GeolocationPermissionUseCase> = single { GeolocationPermissionUseCase(contextModule.context) }
    @JvmField val paywallAnimationPlayerProvider: Provider<PaywallAnimationPlayerProvider> = single { PaywallAnimationPlayerProvider() }
    @JvmField val activityLifecycleObservers: Provider<Set<ActivityLifecycleObserver>> = Provider { emptySet() }
    @JvmField val traderProvider: Provider<Trader<*>> = single { TraderGraph.trader(this) }
    /** The screens the app's fragment factory and ScreenRouter build, by fragment class. */
    @JvmField val fragmentProviders: Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
        AnimatedFragment::class.java to Provider { AnimatedFragment() },
    )
    @JvmField val dialogFragmentProviders: Map<Class<out BaseDialogFragment>, Provider<BaseDialogFragment>> = emptyMap()

    /** Fills the service's fields; called on both its create and its bind. */
    fun injectWebSocketService(service: WebSocketService) {
        service.connectionManager = appDataRepositoryProvider.get().requestHandler
        service.robotNotificationManager = robotNotificationManagerProvider.get()
        service.mainActivityProvider = mainActivityProviderProvider.get()
    }
}
