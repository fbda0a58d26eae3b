/*
 * Hosts the app's single-activity shell: it builds a Dagger subcomponent, injects its fields,
 * inflates and checks the main layout, then wires the view model's LiveData and flows to the
 * bottom navigation, dialogs, lock view and network state. In onCreate, injection and layout run
 * first; a lifecycleScope coroutine then sets up back handling, the observers and the navigation
 * callback, and starts the first screen last. Deep links from the launch intent, from onNewIntent
 * and from Branch wait until the first screen is ready. Lifecycle callbacks manage the foreground
 * flag, the router's navigator, trading notifications and the forwarding to lifecycleObservers.
 * Saved state carries the process id and a language-change flag that later restores read back.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.internal.view.SupportMenuItem
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.api.core.ActivityStateProvider
import com.api.feature.analytics.reporters.ReporterApi
import com.api.feature.app.app.AppApi
import com.base.feature.app.activities.main.MainActivityOnDestroyListener
import com.base.feature.app.services.WebSocketService
import com.github.ybq.android.spinkit.SpinKitView
import dagger.internal.Preconditions
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.branch.referral.Branch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MainActivity : BaseActivity(), HostFragment {

    /**
     * Returns this activity itself, so callers that only know the HostFragment interface can reach
     * the activity.
     */
    override fun getHostActivity(): MainActivity = this

    /**
     * Saved under WAS_LANGUAGE_CHANGED in onSaveInstanceState; when the restored bundle has it
     * true, processIntent skips deep-link handling for that intent.
     */
    var languageChanged: Boolean = false

    val appApi: AppApi
        get() = application as AppApi

    lateinit var cicerone: RouterHolder<AppRouter>

    lateinit var animatedAppNavigator: AnimatedAppNavigator

    lateinit var screensProvider: ScreensProvider

    private var binding: ActivityMainBinding? = null

    /**
     * Throws NullPointerException if called before onCreate has built the binding, or if the
     * layout check there failed.
     */
    override fun getBinding(): ActivityMainBinding = binding!!

    override fun getActivityScope(): LifecycleCoroutineScope = lifecycleScope

    lateinit var fragmentFactory: FragmentFactory

    lateinit var firstScreenStarterImpl: FirstScreenStarter

    lateinit var activityOnBackPressedProvider: OnBackPressedProvider

    lateinit var appDataRepository: AppDataRepository

    lateinit var bottomNavigationState: StateStore<BottomNavigationState>

    lateinit var events: ActivityEvents

    lateinit var reporter: ReporterApi

    lateinit var nisyReporter: NisyReporter

    lateinit var robotNotificationManager: RobotNotificationManager

    lateinit var tradingNotificationController: TradingNotificationController

    lateinit var networkManager: NetworkManager

    lateinit var logoutManager: LogoutManager

    lateinit var trader: Trader<*>

    lateinit var sessionController: SessionController
    /**
     * Registered as a lifecycle observer at the start of onCreate, so it sees that lifecycle from
     * creation onward.
     */
    lateinit var activityStateProvider: ActivityStateProvider
    lateinit var deepLinkManager: DeepLinkManager

    lateinit var mainScreenHelper: MainScreenHelper

    /** Sizes the bottom bar's items when they are turned on their side; built once the bar exists. */
    lateinit var textEllipsizer: dagger.Lazy<MenuWidthAdjuster>

    /**
     * Built on first access, which happens in injectDependencies. Both modules are set on the
     * builder, and checkBuilderRequirement throws if either is null, so the component is never
     * built without them.
     */
    private val mainComponent: AppComponent2 by lazy {
        val builder = appComponent.createSubcomponent()
        val mainActivityModule = MainActivityModule(this, MainActivityProvider(this))
        builder.mainActivityModule = mainActivityModule
        builder.navigationModule = MainNavigationModule(this)
        Preconditions.checkBuilderRequirement(builder.mainActivityModule, MainActivityModule::class.java)
        Preconditions.checkBuilderRequirement(builder.navigationModule, MainNavigationModule::class.java)
        AppComponent2Impl(
            builder.parent,
            builder.parentDependencies,
            builder.mainActivityModule,
            MainScreensModule(),
            CoreModule(),
            builder.navigationModule,
            MainReportingModule()
        )
    }
    /**
     * The viewModels delegate creates the view model lazily on first access and reads
     * viewModelFactory at that moment, so it must not be touched before that factory is available.
     */
    val mainViewModel: MainViewModel by viewModels {
        viewModelFactory
    }
    /**
     * App's component, over the process-wide core component: every activity instance shares its
     * bindings (one DataStore per file).
     */
    private val appComponent: AppComponentImpl by lazy {
        (application as App).appComponent.value
    }

    /**
     * Acts only on a successful Branch result with non-null params. Handling is deferred until the
     * first screen is ready, so a link arriving early cannot navigate before any screen exists.
     */
    private val branchListener =
        Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null && referringParams != null) {
                lifecycleScope.launch {
                    awaitFirstScreenReady(this@MainActivity)
                    val deepLinkManager = deepLinkManager
                    withContext(Dispatchers.Main, BranchDeepLinkTask(deepLinkManager, referringParams))
                }
            }
        }

    lateinit var isShowUseCaseApi: IsShowUseCaseApi

    lateinit var oneSignalInAppClickHandler: OneSignalInAppClickHandler

    lateinit var bottomNavigationListener: BottomNavigationListener

    /**
     * logout runs in its own coroutine, so the detach, unbind and stop below go ahead without
     * waiting for it. onWebSocketServiceStopped is reached whether or not unbinding threw.
     */
    override fun stopWebSocketService() {
        lifecycleScope.launch {
            logoutManager.logout()
        }
        robotNotificationManager.detach()
        try {
            unbindService(appApi.getWebSocketServiceConnection())
            stopService(Intent(this, WebSocketService::class.java))
        } catch (e: IllegalArgumentException) {
            // Thrown when the service is not bound
        }
        appApi.onWebSocketServiceStopped()
    }

    /**
     * Whenever any view holds focus, the soft keyboard is hidden before the touch is dispatched,
     * so a tap anywhere closes it. This throws if InputMethodManager cannot be obtained.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
                ?: throw IllegalStateException("The class is not a supported system service.")
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onServiceBound(service: BoundService) {
        robotNotificationManager.attachService(service)
    }

    /**
     * Injection must come first because fragmentFactory is one of the injected fields. It is set
     * on the fragment manager before any fragment is created from the layout.
     */
    override fun injectDependencies() {
        mainComponent.inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        installSplashScreen()
        AppScope.launch(Dispatchers.IO, block = BackgroundInitTask(this))
    }

    lateinit var languageUseCaseApi: LanguageUseCaseApi
    lateinit var geolocationPermissionUseCase: GeolocationPermissionUseCase

    lateinit var lastSessionStartTimeMillisUseCase: LastSessionStartTimeMillisUseCase

    /**
     * Receives onActivityCreated, onActivityResumed, onActivityNewIntent and onActivityDestroyed
     * from the matching callbacks below.
     */
    lateinit var lifecycleObservers: Set<ActivityLifecycleObserver>

    lateinit var paywallAnimationPlayerProvider: PaywallAnimationPlayerProvider

    lateinit var activityHelper: ActivityHelper

    lateinit var uiDependencies: UiDependencies

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1014 is treated as the geolocation request; the use case gets true only for
        // RESULT_OK, so a cancel or any other code counts as denied.
        if (requestCode == 1014) {
            geolocationPermissionUseCase.onResult(resultCode == RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null keeps the framework from restoring the saved fragment state.
        // savedInstanceState is still read further down for the process id and the language flag.
        super.onCreate(null)
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

        AppScope.launch(Dispatchers.IO, block = LocaleSyncTask(this, locale))

        // Before Android 13 the JVM default locale is set here by hand to match the application
        // locale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Locale.setDefault(locale)
        }
        lifecycle.addObserver(activityStateProvider)

        lifecycleScope.launch(Dispatchers.Default) {
            mainViewModel.warmUp()
        }

        // Zero for both animations turns off the window transition into this activity.
        overridePendingTransition(0, 0)

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId is moved to each view's ID before that view is looked up, so the exception at
        // the bottom names the first required view that was absent. For example, if container is
        // missing, it reports container and the later IDs are never checked.
        var missingId = R.id.bottomNavigation
        val bottomNavigation = ViewBindings.findChildViewById<View>(view, missingId) as BottomNavigationView?
        if (bottomNavigation != null) {
            missingId = R.id.container
            if (ViewBindings.findChildViewById<View>(view, missingId) as FragmentContainerView? != null) {
                missingId = R.id.lock_click_view
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    missingId = R.id.lock_view_with_progress
                    val lockView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (lockView != null) {
                        val progressId = R.id.loadingProgressBarStub
                        // The progress stub is searched inside lockView, not inside the root,
                        // because it belongs to the nested lock binding.
                        if (ViewBindings.findChildViewById<View>(lockView, progressId) as SpinKitView? == null) {
                            val resourceName = lockView.resources.getResourceName(progressId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        val lockViewBinding = LockViewWithProgressBinding(lockView as ConstraintLayout)
                        missingId = R.id.preloaded_container
                        if (ViewBindings.findChildViewById<View>(view, missingId) as FragmentContainerView? != null) {
                            val root = view as ConstraintLayout
                            // root is passed twice, so the same ConstraintLayout fills two binding
                            // fields.
                            binding = ActivityMainBinding(root, bottomNavigation, lockViewBinding, root)
                            setContentView(root)
                            events.onActivityCreated()

                            // Runs on the main dispatcher after onCreate returns, so everything in
                            // this block happens after the rest of onCreate, including
                            // processIntent.
                            lifecycleScope.launch {
                                activityOnBackPressedProvider.onBackPressed = MainBackPressedHandler(this@MainActivity)
                                // The system back goes through the screens' own back handling, then the router.
                                onBackPressedDispatcher.addCallback(this@MainActivity) { activityOnBackPressedProvider.handleBackPress() }
                                // loadInitialState runs before the keyboard, navigation and
                                // LiveData wiring below.
                                mainViewModel.loadInitialState()
                                // Session start is reported only while the app marks it pending,
                                // and the flag is cleared before reporting, so this instance
                                // reports it at most once.
                                if (appApi.isSessionStartPending()) {
                                    appApi.markSessionStarted()
                                    reporter.sendOptionalDefaults(RegistrationEventType.SESSION_START)
                                }
                                mainViewModel.setKeyboardOpened(false)
                                KeyboardVisibilityEvent.setEventListener(
                                    this@MainActivity,
                                    KeyboardVisibilityHandler(mainViewModel)
                                )
                                // The same adapter goes to the view model and to
                                // BottomNavigationListener, so both share one navigation callback.
                                val navigationCallback = NavigationCallbackAdapter(
                                    MainNavigationCallback(
                                        animatedAppNavigator.screenStack,
                                        this@MainActivity
                                    )
                                )
                                mainViewModel.setNavigationCallback(navigationCallback)
                                mainViewModel.observeNavigation()
                                lifecycleScope.launch(block = ScreenChangesCollector(this@MainActivity))
                                val currentBinding = binding!!
                                val navigationView = binding!!.bottomNavigation
                                // A null tint list keeps each icon's own colours instead of a
                                // tint. The main_platform item also gets its tint cleared
                                // separately through SupportMenuItem.
                                navigationView.setItemIconTintList(null)
                                val item = navigationView.menu.findItem(R.id.main_platform_fragment)
                                (item as SupportMenuItem).setIconTintList(null)
                                // The lazy wrapper defers creating TabsInitializer until the
                                // listener first asks for it.
                                bottomNavigationListener = BottomNavigationListener(
                                    cicerone.router,
                                    screensProvider,
                                    currentBinding.bottomNavigation,
                                    navigationCallback,
                                    reporter,
                                    lazy(TabsInitializer(this@MainActivity)),
                                    isShowUseCaseApi
                                )
                                lifecycleScope.launch(block = BottomNavigationCollector(this@MainActivity))
                                mainViewModel.lockState().observe(this@MainActivity, LockStateObserver(this@MainActivity))
                                val screenEvents = mainViewModel.screenEvents()
                                // The collector is given Lifecycle.State.STARTED along with the
                                // screen events flow.
                                lifecycleScope.launch(
                                    block = ScreenEventsCollector(
                                        this@MainActivity,
                                        Lifecycle.State.STARTED,
                                        screenEvents,
                                        this@MainActivity
                                    )
                                )
                                val bottomNavigationView = binding!!.bottomNavigation
                                mainViewModel.bottomNavigationVisibility().observe(
                                    this@MainActivity,
                                    BottomNavigationVisibilityObserver(bottomNavigationView, this@MainActivity)
                                )
                                mainViewModel.bottomNavigationSelection().observe(
                                    this@MainActivity,
                                    BottomNavigationSelectionObserver(bottomNavigationView, this@MainActivity)
                                )
                                mainViewModel.messages().observe(this@MainActivity, MessageObserver(this@MainActivity))
                                networkManager.onEvent(this@MainActivity)
                                // Collects on Main with the close state, the foreground flag and
                                // the network manager together.
                                lifecycleScope.launch(Dispatchers.Main, block = NetworkFlowCollectContinuation(appDataRepository.closeStateFlow, events.isForeground, networkManager, this@MainActivity))
                                mainViewModel.dialogs().observe(this@MainActivity, DialogObserver(this@MainActivity))
                                mainViewModel.commands().observe(this@MainActivity, CommandObserver(this@MainActivity))
                                lifecycle.addObserver(MainActivityOnDestroyListener(this@MainActivity))
                                com.onesignal.OneSignal.setInAppMessageClickHandler(oneSignalInAppClickHandler)
                                val bundle = savedInstanceState
                                // A saved bundle whose ProcessPid differs from the current pid
                                // comes from an earlier process. In that case the launch intent,
                                // with NEW_TASK and CLEAR_TASK set, is handed to RestartAppTask.
                                if (bundle != null && Process.myPid().toString() != bundle.getString("ProcessPid")) {
                                    val launchIntentForPackage = baseContext.packageManager
                                        .getLaunchIntentForPackage(baseContext.packageName)
                                    if (launchIntentForPackage != null) {
                                        launchIntentForPackage.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        lifecycleScope.launch(
                                            block = RestartAppTask(this@MainActivity, launchIntentForPackage)
                                        )
                                    }
                                }
                                lifecycleScope.launch(block = StateRestoreTask(bundle, this@MainActivity))
                                // Cookies are cleared only on a fresh start with no saved bundle,
                                // not when the activity is recreated.
                                if (bundle == null) {
                                    CookieManager.getInstance().removeAllCookies(null)
                                }
                                lifecycleScope.launch(block = SessionCollector(this@MainActivity))
                                mainViewModel.onViewsReady()
                                // The first screen is started last, after every observer and
                                // collector above is in place.
                                firstScreenStarterImpl.start(mainViewModel, FirstScreenCallback(this@MainActivity))
                            }

                            // This and processIntent run synchronously in onCreate, before the
                            // setup coroutine above has run. processIntent's deep-link work then
                            // waits for the first screen.
                            lifecycleScope.launch { StartWebSocketServiceCoroutine(this@MainActivity)() }
                            processIntent(intent, savedInstanceState)

                            lifecycleScope.launch {
                                // Records the current wall-clock time as this session's start
                                // time.
                                lastSessionStartTimeMillisUseCase.updateValue { System.currentTimeMillis() }
                            }

                            paywallAnimationPlayerProvider.preload(application)
                            // pass activity lifecycle callback to other classes
                            lifecycleObservers.forEach { observer -> observer.onActivityCreated(this) }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun processIntent(intent: Intent, bundle: Bundle?) {
        lifecycleScope.launch {
            awaitFirstScreenReady(this@MainActivity)
            // Deep links are skipped only when the saved bundle records a language change. Calls
            // from onNewIntent pass null, so those intents are always handled.
            if (bundle == null || !bundle.getBoolean("WAS_LANGUAGE_CHANGED")) {
                val deepLinkManager = deepLinkManager
                withContext(Dispatchers.Main, IntentDeepLinkTask(deepLinkManager, intent))
            }
        }
        // A NOTIFICATION extra means the launch came from a notification. Its click is reported
        // only to the NISY target.
        val extras = intent.extras
        if (extras != null) {
            val notification = extras.getString("NOTIFICATION")
            if (notification != null) {
                reporter.sendOptionalDefaults(
                    RegistrationEventType.NOTIFICATION_CLICK,
                    NotificationClickParams(notification),
                    listOf(ReportTarget.NISY)
                )
            }
        }
    }

    // Saved view state is not restored
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    /**
     * The pid lets the next onCreate tell a recreation in the same process from one after the
     * process was restarted.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString("ProcessPid", Process.myPid().toString())
        bundle.putBoolean("WAS_LANGUAGE_CHANGED", languageChanged)
    }

    override fun onResume() {
        super.onResume()
        // Waits for the main screen, then re-syncs the selected tab and stores the current
        // language tag. While trading, notifications are stopped and a fresh job is started on
        // ProcessScope, so only one job runs.
        lifecycleScope.launch {
            awaitMainScreenReady(this@MainActivity)
            bottomNavigationListener.syncSelectedTab()
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            languageUseCaseApi.setLanguage(locale.toLanguageTag())
            val controller = tradingNotificationController
            if (controller.trader.isTrading.value) {
                controller.stopNotifications()
                controller.job = ProcessScope.launch(Dispatchers.Default, block = TradingNotificationTask(controller))
            }
        }
        lifecycleObservers.forEach { observer -> observer.onActivityResumed(this) }
    }

    override fun onPause() {
        // From onPause until onResumeFragments reattaches it, the router's command queue has no
        // navigator, so nothing navigates while the activity is paused.
        cicerone.router.commandQueue.navigator = null
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Waits up to INIT_TIMEOUT, 5000 ms, for the data to load and ignores the result. The
            // Branch session then starts with the current intent's data.
            appDataRepository.isDataLoaded.firstOrNullWithTimeout(INIT_TIMEOUT.inWholeMilliseconds) { it }
            Branch.sessionBuilder(this@MainActivity)
                .withCallback(branchListener)
                .withData(intent?.data)
                .init()
        }
        // Kept in step with onStop. The network collector started in onCreate reads this flag.
        events.isForeground.value = true
        nisyReporter.onActivityStarted()
    }

    override fun onStop() {
        super.onStop()
        nisyReporter.onActivityStopped()
        events.isForeground.value = false

        // The background event is reported only while the trader is trading. It runs on AppScope
        // so it can outlive this activity's scope.
        if (trader.isTrading.value) {
            AppScope.launch(Dispatchers.Default) {
                reporter.sendAction(RegistrationEventType.GO_TO_BACKGROUND, null)
            }
        }
    }

    override fun onDestroy() {
        // pass activity lifecycle callback to other classes
        lifecycleObservers.forEach { observer -> observer.onActivityDestroyed() }
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as Branch init in onStart, see the new
        // intent instead of the launch one.
        setIntent(intent)
        processIntent(intent, null)
        // A forced Branch session is re-initialised with a delay of INIT_TIMEOUT, which becomes
        // 5000 ms after toInt.
        if (intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                .withDelay(INIT_TIMEOUT.inWholeMilliseconds.toInt())
                .withCallback(branchListener)
                .reInit()
        }

        lifecycleObservers.forEach { observer -> observer.onActivityNewIntent(this) }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attaching in onResumeFragments rather than onResume means navigation runs only once
        // fragments are resumed.
        cicerone.router.commandQueue.attachNavigator(animatedAppNavigator)
    }

    companion object {
        /**
         * Used both as the wait limit for data loading in onStart and as the Branch re-init delay
         * in onNewIntent.
         */
        val INIT_TIMEOUT: Duration = 5.toDuration(DurationUnit.SECONDS)
    }
}
