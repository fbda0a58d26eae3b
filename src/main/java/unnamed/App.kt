/*
 * Application entry point that builds the dependency graph, starts the app's SDKs and background
 * jobs, and reports startup analytics. onCreate first calls appComponent.value.inject(this), which
 * fills every lateinit field, so each later step depends on that call. It then initializes
 * WorkManager and the tracking, chat and push SDKs, and launches loading coroutines without
 * waiting for them. A final coroutine fetches subId, tags the analytics and crash SDKs with it,
 * and then runs runStartupChecks. Through AppApi it also holds the bound websocket service, which
 * BinderServiceConnection sets and clears, and the session-start flag.
 */
package unnamed

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.api.feature.analytics.reporters.ReporterApi
import com.api.feature.app.app.AppApi
import com.appsflyer.AppsFlyerLib
import com.base.feature.app.services.OneSignalNotificationOpenedHandler
import com.base.feature.app.services.OneSignalNotificationWillShowInForegroundHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fensanix.sdk.Jivo
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import io.branch.referral.Branch
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class App : Application(), AppApi {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set by BinderServiceConnection when the service binds, and cleared on disconnect or in
     * onWebSocketServiceStopped. It is kept in step with webSocketServiceProvider.service.
     */
    @JvmField
    var webSocketService: TradingConfig? = null
    /**
     * The lateinit fields below are filled by inject in onCreate. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var webSocketServiceProvider: WebSocketServiceProvider
    lateinit var subIdProvider: AccountSession
    lateinit var googleAnalyticManager: GoogleAnalyticManager
    lateinit var reporter: ReporterApi
    lateinit var oneSignalNotificationOpenedHandler: OneSignalNotificationOpenedHandler
    lateinit var appDataRepository: AppDataRepository
    lateinit var nisyReporter: NisyReporter
    lateinit var dependencyProvider: DependencyProvider
    lateinit var experimentsProvider: ExperimentsProviderApi
    lateinit var fallbackProvider: FallbackProvider
    lateinit var configProvider: ConfigProvider
    lateinit var robotNotificationManager: RobotNotificationManager
    lateinit var mainActivityProvider: MainActivityProvider
    lateinit var chatInitializer: ChatInitializerApi
    lateinit var firstStartValueUseCase: FirstStartPreference
    lateinit var tutorialPassedValueUseCase: BooleanPreferenceBase
    lateinit var secondaryProvider: ExperimentsProviderApi
    lateinit var applicationVersionProvider: AppVersionProvider
    lateinit var appStartVersionProvider: PreferenceStringStorage
    lateinit var appsFlyerDeviceIdProvider: AppsFlyerDeviceIdProvider
    lateinit var storageProvider: OneSignalTagsForPushesUseCase
    /**
     * JvmSuppressWildcards keeps the JVM type as Set<DelayedTaskController> instead of a wildcard
     * type.
     */
    lateinit var delayedTasksControllers: Set<@JvmSuppressWildcards DelayedTaskController>
    lateinit var mixpanel: MixpanelAPI
    lateinit var baseWorkerFactory: BaseWorkerFactory
    lateinit var notificationPermissionAnalyticsUseCase: NotificationPermissionAnalytics
    lateinit var appsFlyerLocalExperiment: AppsFlyerLocalExperiment

    /**
     * Starts true, so the session start counts as pending until markSessionStarted is called.
     */
    @JvmField
    var isForeground = true

    init {
        // The value of this lazy is never read
        lazy {
            CoreComponentHolder.getOrCreate(baseContext)
        }
    }

    /**
     * Keeps its initial value until fetchSubId assigns it on a background coroutine, so readers
     * before then do not see the fetched id.
     */
    @JvmField
    var subId = ""

    /**
     * Built with this App at construction, so its binding callbacks write straight into this
     * instance's fields.
     */
    @JvmField
    val serviceConnection = BinderServiceConnection(this)

    /**
     * Built on the first read of value, which happens in onCreate. By then applicationContext is
     * attached, so the !! does not fail there.
     */
    @JvmField
    val appComponent: Lazy<AppComponentImpl> = lazy<AppComponentImpl> {
        val context = applicationContext!!
        AppComponentImpl(CoreComponentHolder.getOrCreate(context))
    }

    /**
     * The first-start block runs only while the first-start flag is true and the tutorial flag is
     * false. Because it sets the first-start flag to false at the end, it runs at most once until
     * that flag is reset. The tag reports after it run on every call.
     */
    private suspend fun runStartupChecks() {
        // first() reads only the current value of each flow and then stops collecting.
        if (firstStartValueUseCase.observe().first() && !tutorialPassedValueUseCase.observe().first()) {
            notificationPermissionAnalyticsUseCase.reportStartState()
            appStartVersionProvider.update { applicationVersionProvider.currentVersion() }

            reporter.sendOptionalDefaults(RegistrationEventType.FIRST_START)
            reporter.sendAction(RegistrationEventType.FIRST_START, null)
            // Cleared last, so if an earlier report throws, the flag stays true and the block runs
            // again on the next start.
            firstStartValueUseCase.update { false }
        }

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val chogortDay = calendar.get(Calendar.DAY_OF_YEAR)
        val chogortWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        // Calendar.MONTH is zero-based. For example, March gives 2 + 1 = 3, so the reported range
        // is 1 to 12.
        val chogortMonth = calendar.get(Calendar.MONTH) + 1
        reporter.reportDefaultTags(AnalyticsEventKey.CHOGORT_DAY, chogortDay)
        reporter.reportDefaultTags(AnalyticsEventKey.CHOGORT_WEEK, chogortWeek)
        reporter.reportDefaultTags(AnalyticsEventKey.CHOGORT_MONTH, chogortMonth)

        reporter.reportTaggedAll(
            AnalyticsEventKey.APP_NAME,
            getString(R.string.app_name),
            listOf(ReportDestination.MIXPANEL)
        )

        val metrics = resources.displayMetrics

        reporter.reportTaggedAll(
            AnalyticsEventKey.DEVICE_SCREEN_WIDTH,
            metrics.widthPixels,
            listOf(ReportDestination.MIXPANEL)
        )
        reporter.reportTaggedAll(
            AnalyticsEventKey.DEVICE_SCREEN_HEIGHT,
            metrics.heightPixels,
            listOf(ReportDestination.MIXPANEL)
        )
        reporter.reportTaggedAll(
            AnalyticsEventKey.DEVICE_SCREEN_RATIO,
            metrics.densityDpi,
            listOf(ReportDestination.MIXPANEL)
        )
        reporter.reportTaggedAll(
            AnalyticsEventKey.START_VERSION,
            applicationVersionProvider.currentVersion(),
            listOf(ReportDestination.NISY, ReportDestination.MIXPANEL)
        )
        reporter.reportTaggedAll(
            AnalyticsEventKey.CURRENT_OS,
            "android",
            listOf(ReportDestination.NISY, ReportDestination.MIXPANEL)
        )
    }

    /**
     * Clears both references together, so no caller keeps a handle to a stopped service.
     */
    override fun onWebSocketServiceStopped() {
        webSocketService = null
        webSocketServiceProvider.service = null
    }

    override fun getWebSocketServiceConnection(): BinderServiceConnection = serviceConnection

    /**
     * After this call isSessionStartPending returns false. Nothing in this class sets the flag
     * back to true.
     */
    override fun markSessionStarted() {
        isForeground = false
    }

    override fun isSessionStartPending() = isForeground

    override fun onCreate() {
        super.onCreate()
        // Must come first, because every later statement reads injected fields.
        appComponent.value.inject(this)

        // WorkManager.initialize throws if WorkManager is already initialized in this process, so
        // this call must run only once.
        WorkManager.initialize(
            this,
            Configuration.Builder()
                .setWorkerFactory(baseWorkerFactory)
                .build()
        )

        applicationVersionProvider.initialize(applicationContext)

        val branch = Branch.getAutoInstance(applicationContext)
        // Runs off the main thread and is not awaited, so onCreate continues before the dependency
        // setup finishes.
        AppCoroutineScope.scope.launch(Dispatchers.IO) {
            dependencyProvider.init(branch)
        }

        val nisyToken = appDataRepository.nisyToken
        // The lambda reads nisyToken.value each time it is called, instead of capturing the value
        // at this point.
        nisyReporter.start(this, ProcessCoroutineScope.scope) { nisyToken.value }

        val widgetId = ManifestMetaData.getString(this, "com.fensanix.sdk.aplKey")
        Jivo.init(applicationContext, widgetId)
        // Constructs the initializer and invokes it right away, after Jivo.init has received the
        // widget id.
        JivoInitCoroutine(this)()
        AppCoroutineScope.scope.launch(Dispatchers.IO) {
            experimentsProvider.load()
        }

        val oneSignalAppId = ManifestMetaData.getString(this, "com.oneSignal.app.id")
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE)
        ProcessCoroutineScope.scope.launch {
            storageProvider.invoke()
        }
        // Each controller is initialized on the calling main thread before OneSignal is set up.
        for (controllers in delayedTasksControllers) {
            controllers.initialize(applicationContext)
        }

        OneSignal.initWithContext(this)
        OneSignal.setAppId(oneSignalAppId)
        OneSignal.setNotificationOpenedHandler(oneSignalNotificationOpenedHandler)
        OneSignal.setNotificationWillShowInForegroundHandler(OneSignalNotificationWillShowInForegroundHandler())

        // AppsFlyer is initialized and started only when this experiment is enabled. The device-id
        // provider is initialized only after the SDK has started.
        if (appsFlyerLocalExperiment.isEnabled()) {
            AppsFlyerLib.getInstance().setDebugLog(false)
            val key = ManifestMetaData.getString(this, "com.appsflyer.sdk.aplKey")
            AppsFlyerLib.getInstance().init(key, null, this)
            AppsFlyerLib.getInstance().start(this)
            appsFlyerDeviceIdProvider.init(this)
        }

        // Order matters here: fetchSubId suspends until the token arrives, so the identify and
        // user-id calls below receive the fetched subId. If it throws, those calls and
        // runStartupChecks are skipped.
        AppCoroutineScope.scope.launch(Dispatchers.IO) {
            fetchSubId()
            googleAnalyticManager.initialize(applicationContext)
            mixpanel.identify(subId)
            OneSignal.setExternalUserId(subId)
            FirebaseCrashlytics.getInstance().setUserId(subId)
            ProcessCoroutineScope.scope.launch(Dispatchers.IO) {
                runStartupChecks()
            }
        }
    }

    /**
     * Any exception from fetchToken propagates to the coroutine that launched this call.
     */
    private suspend fun fetchSubId() {
        subId = subIdProvider.fetchToken()
    }
}
