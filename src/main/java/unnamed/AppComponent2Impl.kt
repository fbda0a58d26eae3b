package unnamed

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * MainActivity's component, one per activity instance. Its own bindings are built once for the
 * activity; everything process-wide comes from the core component (parentDependencies) and the app
 * component (parent), so a recreated activity keeps the same repositories and DataStore.
 */
class AppComponent2Impl(
    val parent: AppComponentImpl,
    val parentDependencies: CoreComponent,
    val mainActivityModule: MainActivityModule,
    val mainScreensModule: MainScreensModule,
    val coreModule: CoreModule,
    val navigationModule: MainNavigationModule,
    val mainReportingModule: MainReportingModule,
) : AppComponent2 {
    private fun <T> single(build: () -> T): Provider<T> = DoubleCheck.provider(Provider { build() })

    val routerHolderProvider = single { RouterHolder(AppRouter()) }
    val navigatorProvider = single { AnimatedAppNavigator(navigationModule.activity) }
    val launchAppCallbackProvider: Provider<LaunchAppCallback> = single {
        FeatureLaunchAppCallbackImpl(
            routerHolderProvider.get().router,
            screensProviderProvider.get(),
            parentDependencies.reporterProvider.get(),
            CheckStubOnboardingPassedUseCase(parentDependencies.preferencesStorageProvider.get()),
            postOnboardingSourceProvider.get(),
        )
    }
    /**
     * The post-onboarding experiment over the device's stored group, and where the post-onboarding
     * screens were opened from: shared by the launch, the sign-in screens, the support screen and
     * the post-onboarding screens.
     */
    val postOnboardingExperimentProvider: Provider<PostOnboardingExperiment> =
        single { PostOnboardingExperiment(PostOnboardingGroupPreference(parentDependencies.preferencesStorageProvider.get())) }
    val postOnboardingSourceProvider: Provider<PostOnboardingFirstTimeShownProvider> = single { PostOnboardingFirstTimeShownProvider() }
    /** The re-registration experiment over the device's stored group: the launch, the tutorial and the activation read it. */
    val reRegistrationRemovedExperimentProvider: Provider<ReRegistrationRemovedLocalExperiment> =
        single { ReRegistrationRemovedLocalExperiment(ReRegistrationRemovedGroupPreference(parentDependencies.preferencesStorageProvider.get())) }
    val notificationsPermissionUseCaseProvider: Provider<NotificationsPermissionUseCase> =
        single { NotificationsPermissionUseCaseImpl(mainActivityModule.activity) }

    /** The launch screen's view model: the connection check, the update check and the start of the session. */
    private fun launchAppViewModel(): LaunchAppViewModel {
        val core = parentDependencies
        val context = core.contextModule.get()
        val prefs = core.preferencesStorageProvider.get()
        val appData = core.appDataRepositoryProvider.get()
        val reporter = core.reporterProvider.get()
        return LaunchAppViewModel(
            ConnectivityViewModel(
                reporter, CheckInternetUseCaseImpl(core.connectionStatusProvider.get()), core.activityStateProvider.get(),
                core.notificationPermissionAnalyticsUseCaseProvider.get()
            ),
            AppUpdateCoordinator(context, AppUpdatesManagerImpl(context), reporter, core.checkForUpdatesUseCaseProvider.get()),
            LaunchAppThirdStepUseCaseBase(
                context, core.logoutManagerProvider.get(), appData, AppDataDelegate(appData), reporter,
                MarketingEventsManager(prefs), deepLinkManagerProvider.get(), emptySet(), setOf(ProfileImagePreloaderBase(GetCurrentAvatarUrlUseCase(appData))),
                parent.tutorialPassedValueUseCaseProvider.get(), core.isShowUseCaseProvider.get(),
                SelectAccountScreenPassedUseCase(prefs), core.getUserUseCaseProvider.get(), core.requestHandlerProvider.get(),
                StubLocalExperiment(appData), StubIsShownPreference(prefs), core.experimentsLoaderFactory.get(),
                core.getCurrencyUseCaseProvider.get(), WelcomeChatPassedUseCase(prefs), core.experimentsProviderApiProvider.get(),
                PostOnboardingPassedUseCase(prefs), postOnboardingExperimentProvider.get(), reRegistrationRemovedExperimentProvider.get()
            ),
            showAlertDialogUseCaseProvider.get(),
            notificationsPermissionUseCaseProvider.get(),
            core.notificationPermissionAnalyticsUseCaseProvider.get(),
        )
    }

    val resourceProviderProvider: Provider<ResourceProvider> = single { AppResourceProvider(parentDependencies.contextModule.get()) }

    /** The platform tab: the trading platform's web page with its dialogs, loading and preloading. */
    private fun platformFragment(): PlatformFragment {
        val core = parentDependencies
        val context = core.contextModule.get()
        val appData = core.appDataRepositoryProvider.get()
        val reporter = core.reporterProvider.get()
        val urls = AppUrlsProvider(appData)
        val platformCallbacks = object : PlatformCallbacks {
            override fun openFallback() = routerHolderProvider.get().router.replaceScreen(screensProviderProvider.get().platformFallbackRoute())
        }
        val viewModels = mapOf<Class<out ViewModel>, javax.inject.Provider<ViewModel>>(PlatformViewModel::class.java to javax.inject.Provider<ViewModel> {
            val s = PlatformScreenSources(
                context, appData, CheckPlatformInstalledUseCaseBase(context.packageManager, appData), core.firstPlatformEnterHandlerProvider.get()
            )
            PlatformViewModel(
                appData, showAlertDialogUseCaseProvider.get(), s, s, s, s, s, s, s, s,
                core.accountModeSelectionUseCaseProvider.get(), core.requestHandlerProvider.get(), platformCallbacks,
                core.couponHandlerProvider.get(),
            )
        })
        return PlatformFragment(
            urls, ViewModelFactory(viewModels), PlatformFragmentView(), platformCallbacks, resourceProviderProvider.get(),
            PlatformWebChromeClient(showAlertDialogUseCaseProvider.get(), urls, WebViewScriptsManager(), appData, CryptoEnablementProvider()),
            PlatformWebViewClient(core.eventsFlowsProviderProvider.get(), reporter), reporter,
            AppLanguageManager(appData, LanguageCookieManager(), LocaleResolver(), CiSessionProvider(context)),
        )
    }

    /** The account tab's actions: deposit, withdrawal, chat, logout. */
    internal fun accountCallbacks(): AccountCallbacks {
        val core = parentDependencies
        val router = routerHolderProvider.get().router
        val screens = screensProviderProvider.get()
        return AccountCallbacksBase(
            router, screens, DepositScreenStarter(router, screens), WithdrawScreenStarter(router, screens), core.reporterProvider.get(),
            core.appDataRepositoryProvider.get(), core.logoutManagerProvider.get(), core.eventsFlowsProviderProvider.get(),
            ScreenToChatTransitionProvider()
        )
    }

    /** The support tab's knowledge base: its screen fetches it, its parts show it. */
    val knowledgeBaseProvider: Provider<FetchKnowledgeBaseValuesUseCaseApi> = single {
        val core = parentDependencies
        val experiments = core.experimentsProviderApiProvider.get()
        FetchKnowledgeBaseValuesUseCaseBase(SupportRepository(KnowledgeBaseRemoteSource(core.userApiProvider.get()), SafeRequestsApiImpl()), experiments)
    }

    /** The tabs' part fragments. */
    val partsRegistryProvider: Provider<ViewModelProviderBase> = single {
        TabPartsRegistry(mapOf(RobotFooterPart::class.java to Provider<BaseFragment> {
            RobotFooterPart(ViewModelFactory(mapOf(RobotFooterViewModel::class.java to javax.inject.Provider<ViewModel> {
                RobotFooterViewModel(parentDependencies.appDataRepositoryProvider.get(), parentDependencies.contextModule.get().resources)
            })))
        }, AccountMainInfoFragment::class.java to Provider<BaseFragment> { accountMainInfoPart()
        }, AccountBalancePart::class.java to Provider<BaseFragment> {
            AccountBalancePart(ViewModelFactory(mapOf(AccountBalanceViewModel::class.java to javax.inject.Provider<ViewModel> {
                AccountBalanceViewModelBase(parentDependencies.appDataRepositoryProvider.get(), accountCallbacks(), showAlertDialogUseCaseProvider.get())
            })))
        }, AccountSettingsFragment::class.java to Provider<BaseFragment> { accountSettingsPart() }, AccountLogoutPart::class.java to Provider<BaseFragment> {
            AccountLogoutPart(ViewModelFactory(mapOf(AccountLogoutViewModel::class.java to javax.inject.Provider<ViewModel> {
                AccountLogoutViewModelBase(accountCallbacks(), showAlertDialogUseCaseProvider.get())
            })))
        }) + robotParts() + robotActiveParts() + robotChooseParts() + robotRiskParts() + investmentParts() + robotAiParts() + assetsParts())
    }

    /** The robot tab's view model. */
    private fun robotCommonViewModel(): RobotCommonViewModelBase {
        val core = parentDependencies
        val reporter = core.reporterProvider.get()
        return RobotCommonViewModelBase(
            core.appDataRepositoryProvider.get(), core.tradingAssetsProviderProvider.get(), core.logoutManagerProvider.get(),
            TimeSelectionsViewModel(core.timeSelectionsProviderProvider.get(), core.currentAssetProviderProvider.get()),
            robotTradingProvider.get(), robotIndicatorStateProvider.get(), accountSelectionEnabledProvider.get(),
            deepLinkManagerProvider.get(), robotViewsVisibilityControllerProvider.get(),
            ReviewDialogDeps(ReviewCounter(), ReviewStorage(), ReviewAnalytics(reporter), ReviewFeatureToggle(false)),
            robotBannerStateProvider.get(), AnalyticsEvents(), core.currentIndicatorProviderProvider.get(), reporter
        )
    }

    /** The robot's trading over the trader, shared by the robot screen and its parts. */
    val robotTradingProvider: Provider<RobotTrading> = single {
        RobotTradingImpl(parentDependencies.traderProvider.get(), parentDependencies.appDataRepositoryProvider.get(), parentDependencies.accountSessionProvider.get(), robotStopChecks(),
            parent.tripleBindingFactory.get() as DirectionCalculatorProvider)
    }
    /** The robot screen's dialog requests: its parts' view models ask, the screen shows. */
    val robotDialogsProvider = single { DialogsProvider() }
    /** The robot screen's indicator state (default indicators or trading). */
    val robotIndicatorStateProvider: Provider<RobotScreenStateProviderBase> = single { IndicatorStateImpl() }
    val accountSelectionEnabledProvider = single { AccountSelectionEnabledProvider() }
    val robotBannerStateProvider = single { RobotBannerStateProvider(parentDependencies.preferencesStorageProvider.get()) }
    /** Which of the robot screen's parts show. */
    val robotViewsVisibilityControllerProvider: Provider<RobotCommonViewsVisibilityControllerApi> = single {
        val core = parentDependencies
        val appData = core.appDataRepositoryProvider.get()
        RobotCommonViewsVisibilityControllerBase(
            appData, RobotAccessStateProvider(appData), robotTradingProvider.get(), robotBannerStateProvider.get(),
            core.experimentsProviderApiProvider.get(), InvestmentStateProvider(robotTradingProvider.get()),
            core.isShowUseCaseProvider.get(), core.currentIndicatorProviderProvider.get()
        )
    }

    /** Which stories the stories screens show, and their player: shared by the stories screen and what opens it. */
    val storiesTypeProvider: Provider<ActivationTypeSource> = single { ActivationTypeHolder() }
    val storiesPlayerProvider: Provider<StoriesContract> = single {
        StoriesProviderBase(StoriesIdsProvider(), ShownStoriesRepository(parentDependencies.preferencesStorageProvider.get()), storiesTypeProvider.get())
    }

    /** The stub game's result, which the results screen shows. */
    val stubResultsProvider = single { StubResultsProvider() }

    /** The activity's screens by fragment class, for ScreenRouter and the fragment factory. */
    val fragmentProviders: Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
        AnimatedFragment::class.java to Provider<BaseFragment> {
            AnimatedFragment(
                ViewModelFactory(mapOf(LaunchAppViewModel::class.java to javax.inject.Provider<ViewModel> { launchAppViewModel() })),
                launchAppCallbackProvider.get(),
                ServiceFactory3.SingletonHolder.INSTANCE.get() as LaunchAppBindingHolder,
                notificationsPermissionUseCaseProvider.get()
            )
        },
        PlatformFragment::class.java to Provider<BaseFragment> { platformFragment() },
        AccountFragment::class.java to Provider<BaseFragment> {
            AccountFragment(
                ViewModelFactory(mapOf(AccountViewModel::class.java to javax.inject.Provider<ViewModel> { AccountViewModel(accountCallbacks()) })),
                AccountPartsController(partsRegistryProvider.get(), FragmentPartManager()),
            )
        },
        SupportFragment::class.java to Provider<BaseFragment> {
            val core = parentDependencies
            SupportFragment(
                ViewModelFactory(mapOf(SupportViewModel::class.java to javax.inject.Provider<ViewModel> {
                    SupportViewModel(core.appDataRepositoryProvider.get(), core.experimentsProviderApiProvider.get(), knowledgeBaseProvider.get(), postOnboardingExperimentProvider.get())
                })),
                supportParts(),
            )
        },
        VpnInstructionFragment::class.java to Provider<BaseFragment> {
            VpnInstructionFragment(VpnListProvider1(resourceProviderProvider.get(), parentDependencies.commonApiProvider.get()))
        },
        RobotCommonFragment::class.java to Provider<BaseFragment> {
            RobotCommonFragment(
                ViewModelFactory(mapOf(RobotCommonViewModelBase::class.java to javax.inject.Provider<ViewModel> { robotCommonViewModel() })),
                RobotPartsDispatcher(partsRegistryProvider.get(), FragmentPartManager()),
                RobotFragmentViewBinding(),
                robotDialogsProvider.get(),
                RobotDialogPresenter(RobotDialogManagerImpl(showAlertDialogUseCaseProvider.get()), RobotBottomSheetManagerImpl(mainActivityModule.activity)),
            )
        },
    ) + robotScreens() + tradingScreens() + authScreens() + depositScreens() + authMiscScreens() + accountScreens() + supportScreens() + onboardingScreens() + authAcctScreens()
    val dialogFragmentProviders: Map<Class<out BaseDialogFragment<*>>, Provider<BaseDialogFragment<*>>> = emptyMap()

    // The sign-in screens' shared parts (AuthScreenBindings): the login's and registration's inputs, the second
    // factor's hand-over to the code screen, the form asked for from a dialog, the currency picked, the success
    // events the screens wait for, the forms' clearing and the e-mail kept between visits.
    val registerAndLoginParamsProvider = single { RegisterAndLoginParamsUseCase() }
    val duoAuthCodeUseCaseProvider: Provider<GetCodeIfNeededFromDuoAuthUseCase> = single { DuoAuthCodeUseCaseImpl(registerAndLoginParamsProvider.get()) }
    val externalAuthTransitionProvider = single { ExternalAuthTransitionUseCase() }
    val registrationCurrenciesProvider: Provider<RegistrationCurrenciesUseCase> =
        single { RegistrationCurrenciesUseCaseBase(parentDependencies.appDataRepositoryProvider.get(), CryptoEnablementProvider()) }
    val successRegisterProvider: Provider<SuccessRegisterUseCase> = single { EventsFlowsRepository(parentDependencies.eventsFlowsProviderProvider.get()) }
    val successLoginProvider = single { SuccessLoginEvents(parentDependencies.appDataRepositoryProvider.get()) }
    val shouldCleanProvider = single { ShouldCleanProvider() }
    val savedEmailProvider: Provider<TextValue> = single { SavedEmailValue() }
    /** Google's sign-in on the sign-in screens, its result hook registered with the activity (inject). */
    val socialAuthProvider: Provider<SocialAuthUseCase> = single {
        val core = parentDependencies
        GoogleSocialAuthUseCase(
            mainActivityModule.activity, core.commonApiProvider.get(), showAlertDialogUseCaseProvider.get(), core.requestHandlerProvider.get(),
            SocialLoginUseCase(registerAndLoginParamsProvider.get()) { request ->
                AuthParts(this).let { StartAfterLogin(it.loginFlow(request), it.callbacks, shouldCleanProvider.get()) }
            },
            IsCaptchaRequiredUseCaseImpl(core.commonApiProvider.get()), core.userRepositoryProvider.get(), core.logoutManagerProvider.get(),
            core.reporterProvider.get(),
        )
    }

    val screensProviderProvider: Provider<ScreensProvider> = single {
        ScreenRouter(fragmentProviders, parentDependencies.experimentsProviderApiProvider.get())
    }
    val bottomNavigationStateProvider = single { StateStore(BottomNavigationState()) }
    val eventsProvider = single { ActivityEvents() }
    val backPressHandlerProvider = single { BackPressHandler() }
    val deepLinkManagerProvider = single { DeeplinkManager() }
    val mainScreenHelperProvider = single { MainScreenHelper() }
    val showAlertDialogUseCaseProvider: Provider<ShowAlertDialogUseCase> = single {
        DialogPresenter(AlertDialogFactory(), mainActivityModule.activity, parentDependencies.activityStateProvider.get())
    }

    /** Builds MainViewModel over the activity's bottom navigation state. */
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainViewModel(bottomNavigationStateProvider.get()) as T
    }

    override fun inject(activity: MainActivity) {
        val core = parentDependencies
        activity.viewModelFactory = viewModelFactory
        activity.cicerone = routerHolderProvider.get()
        activity.animatedAppNavigator = navigatorProvider.get()
        activity.screensProvider = screensProviderProvider.get()
        activity.fragmentFactory = ProviderFragmentFactory(fragmentProviders, dialogFragmentProviders)
        activity.firstScreenStarterImpl = FirstScreenStarterImpl(routerHolderProvider.get().router, screensProviderProvider.get())
        activity.activityOnBackPressedProvider = backPressHandlerProvider.get()
        activity.appDataRepository = core.appDataRepositoryProvider.get()
        activity.bottomNavigationState = bottomNavigationStateProvider.get()
        activity.events = eventsProvider.get()
        activity.reporter = core.reporterProvider.get()
        activity.nisyReporter = core.nisyReporterProvider.get()
        activity.robotNotificationManager = core.robotNotificationManagerProvider.get()
        activity.tradingNotificationController = TradingNotificationController(
            core.traderProvider.get(), core.tokenUseCaseProvider.get(), core.robotNotificationManagerProvider.get(), eventsProvider.get()
        )
        activity.networkManager = NetworkManager(
            core.robotNotificationManagerProvider.get(),
            navigatorProvider.get(),
            screensProviderProvider.get(),
            core.connectionStatusProvider.get(),
            core.appDataRepositoryProvider.get(),
            showAlertDialogUseCaseProvider.get(),
            activity,
            core.requestHandlerProvider.get(),
        )
        activity.logoutManager = core.logoutManagerProvider.get()
        activity.trader = core.traderProvider.get()
        activity.sessionController = SessionController(core.appDataRepositoryProvider.get(), core.reporterProvider.get())
        activity.activityStateProvider = core.activityStateProvider.get()
        activity.deepLinkManager = deepLinkManagerProvider.get()
        supportDeeplinks().start(activity.lifecycleScope, deepLinkManagerProvider.get())
        depositDeeplinks().start(activity.lifecycleScope, deepLinkManagerProvider.get())
        activity.mainScreenHelper = mainScreenHelperProvider.get()
        activity.textEllipsizer = DoubleCheck.lazy(Provider { MenuWidthAdjuster(activity.binding.bottomNavigation.getChildAt(0) as ViewGroup) })
        activity.isShowUseCaseApi = core.isShowUseCaseProvider.get()
        activity.oneSignalInAppClickHandler = OneSignalInAppClickHandler(setOf(InAppMessageDeeplinkExecutor(deepLinkManagerProvider.get())))
        activity.languageUseCaseApi = core.languageUseCaseProvider.get()
        activity.geolocationPermissionUseCase = GeolocationPermissionUseCaseImpl(activity, GeolocationAskedPreference(core.preferencesStorageProvider.get()))
        activity.lastSessionStartTimeMillisUseCase = LastSessionStartTimeMillisUseCase(core.preferencesStorageProvider.get())
        activity.lifecycleObservers = core.activityLifecycleObservers.get()
        activity.paywallAnimationPlayerProvider = core.paywallAnimationPlayerProvider.get()
        activity.activityHelper = ActivityHelper(activity)
        activity.uiDependencies = UiDependencies(routerHolderProvider.get(), screensProviderProvider.get())
        // An activity result hook must be registered before the activity starts, so here rather than by a screen.
        socialAuthProvider.get().bindActivity(activity)
    }
}
