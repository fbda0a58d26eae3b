/*
 * Builds one of thirteen kinds of object from up to five providers plus extraProvider. Each get()
 * call reads the providers in order, first to fifth and then extraProvider, and casts each result
 * to the type its branch needs. It then passes them to a constructor, so every call yields a new
 * object. Indexes 0 to 11 have their own branches and treat extraProvider as a Provider. Every
 * other index reaches the else branch, where extraProvider is a NetworkModule itself. The
 * secondary constructor fixes the index at 12 and create() fixes it at 5.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.api.feature.analytics.reporters.ReporterApi

// One factory class serves several bindings; index selects which object get() builds
class ProviderFactory2(
    val firstProvider: Provider<*>?,
    val secondProvider: Provider<*>?,
    val thirdProvider: Provider<*>?,
    val fourthProvider: Provider<*>?,
    val fifthProvider: Provider<*>?,
    val extraProvider: Any?,
    val index: Int
) : Factory {
    /**
     * Stores the module in extraProvider and fixes index 12, which has no case of its own and so
     * reaches the else branch that builds CookieInterceptor. The module must travel this way
     * because that branch casts extraProvider straight to NetworkModule, not to a Provider.
     */
    constructor(
        module: NetworkModule,
        firstProvider: Provider<*>?,
        secondProvider: Provider<*>?,
        thirdProvider: Provider<*>?,
        fourthProvider: Provider<*>?,
        fifthProvider: Provider<*>?
    ) : this(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, module, 12)

    /**
     * For the chosen index, every provider that branch reads must be non-null, or !! throws
     * NullPointerException. Each must also return the cast type, or a ClassCastException is
     * thrown. A negative index also falls into the else branch.
     */
    override fun get(): Any {
        return when (index) {
            // Settings screen: router, screens, dialog screens, balance and activation state come
            // from the five providers and the ScreenConfig from extraProvider, passed in that same
            // order.
            0 -> {
                val router = (firstProvider!!.get() as NavigationRouter)
                val sp = (secondProvider!!.get() as ScreensProvider)
                val ed = (thirdProvider!!.get() as DialogScreensProvider)
                val billingPlanProvider = (fourthProvider!!.get() as BalanceProvider)
                val activationStateProvider = (fifthProvider!!.get() as ActivationStateProvider)
                val blogout = ((extraProvider as Provider<*>).get() as ScreenConfig)
                SettingsViewModel(router, sp, ed, billingPlanProvider, activationStateProvider, blogout)
            }
            // Here the first provider must yield a Router rather than the NavigationRouter of
            // index 0; the six values go to AuthorizationCallbacksImpl in provider order.
            1 -> {
                val sa = (this.firstProvider!!.get() as Router)
                val sp = (this.secondProvider!!.get() as ScreensProvider)
                val cr = (this.thirdProvider!!.get() as RegistrationCallback)
                val mistakeRegistrationClickUseCase = (this.fourthProvider!!.get() as IsShowUseCase)
                val postOnboardingExperiment = (this.fifthProvider!!.get() as PostOnboardingExperiment)
                val firstTimeShownProvider = ((this.extraProvider as Provider<*>).get() as FirstTimeShownProvider)
                AuthorizationCallbacksImpl(sa, sp, cr, mistakeRegistrationClickUseCase, postOnboardingExperiment, firstTimeShownProvider)
            }
            // Indexes 2, 3 and 4 share one shape: Context, AccountSession, an experiment object,
            // ExperimentsProviderApi, ExperimentsRepository and a ReporterApi from extraProvider.
            // Only the third provider's type (AuthExperiment, HowRobotWorksExperiment,
            // SecondaryExperiment) and the tracker class built differ.
            2 -> {
                val application = (firstProvider!!.get() as Context)
                val currentAccount = (secondProvider!!.get() as AccountSession)
                val authRepository = (thirdProvider!!.get() as AuthExperiment)
                val experimentsProvider = (fourthProvider!!.get() as ExperimentsProviderApi)
                val experimentsRepository = (fifthProvider!!.get() as ExperimentsRepository)
                val reporterApi = ((extraProvider as Provider<*>).get() as ReporterApi)
                AuthExperimentTracker(application, currentAccount, authRepository, experimentsProvider, experimentsRepository, reporterApi)
            }
            3 -> {
                val application = (firstProvider!!.get() as Context)
                val currentAccount = (secondProvider!!.get() as AccountSession)
                val authRepository = (thirdProvider!!.get() as HowRobotWorksExperiment)
                val experimentsProvider = (fourthProvider!!.get() as ExperimentsProviderApi)
                val experimentsRepository = (fifthProvider!!.get() as ExperimentsRepository)
                val reporterApi = ((extraProvider as Provider<*>).get() as ReporterApi)
                HowRobotWorksExperimentTracker(application, currentAccount, authRepository, experimentsProvider, experimentsRepository, reporterApi)
            }
            4 -> {
                val application = (firstProvider!!.get() as Context)
                val currentAccount = (secondProvider!!.get() as AccountSession)
                val authRepository = (thirdProvider!!.get() as SecondaryExperiment)
                val experimentsProvider = (fourthProvider!!.get() as ExperimentsProviderApi)
                val experimentsRepository = (fifthProvider!!.get() as ExperimentsRepository)
                val reporterApi = ((extraProvider as Provider<*>).get() as ReporterApi)
                SecondaryExperimentTracker(application, currentAccount, authRepository, experimentsProvider, experimentsRepository, reporterApi)
            }
            // Index 5 is the one create() sets up, so its fourth provider is the
            // ShowAlertDialogUseCaseFactory passed there, whose get() must yield a
            // ShowAlertDialogUseCase.
            5 -> {
                val connectionStatusViewModel = (firstProvider!!.get() as ConnectivityViewModel)
                val appUpdateCoordinator = (secondProvider!!.get() as AppUpdateCoordinator)
                val launchAppFourthStepUseCase = (thirdProvider!!.get() as LaunchAppThirdStepUseCaseBase)
                val showUpdateAppDialogUseCase = (fourthProvider!!.get() as ShowAlertDialogUseCase)
                val notificationsPermissionUseCase = (fifthProvider!!.get() as NotificationsPermissionUseCase)
                val notificationPermissionAnalytics = ((extraProvider as Provider<*>).get() as NotificationPermissionAnalytics)
                LaunchAppViewModel(connectionStatusViewModel, appUpdateCoordinator, launchAppFourthStepUseCase, showUpdateAppDialogUseCase, notificationsPermissionUseCase, notificationPermissionAnalytics)
            }
            // Builds PreloadedWebViewManager: the third and fourth providers supply a
            // WebViewConfigurer and a SupportWebViewConfigurator, the fifth an AbstractCodec and
            // extraProvider a LocalizedTexts.
            6 -> {
                val applicationContext = (firstProvider!!.get() as Context)
                val linkHandler = (this.secondProvider!!.get() as WebViewClientBridge)
                val webViewConfigurer = (this.thirdProvider!!.get() as WebViewConfigurer)
                val webViewConfiguratorProvider = (this.fourthProvider!!.get() as SupportWebViewConfigurator)
                val cookieManagerProvider = (this.fifthProvider!!.get() as AbstractCodec)
                val externalAuthenticator = ((this.extraProvider as Provider<*>).get() as LocalizedTexts)
                PreloadedWebViewManager(applicationContext, linkHandler, webViewConfigurer, webViewConfiguratorProvider, cookieManagerProvider, externalAuthenticator)
            }
            // WelcomeChatViewModel takes a WelcomeChatCallback, CurrencyRepository2,
            // ExperimentsProviderApi, WelcomeChatPassedUseCase, ReporterApi and Android Resources,
            // in provider order.
            7 -> {
                val sa = (this.firstProvider!!.get() as WelcomeChatCallback)
                val ri = (this.secondProvider!!.get() as CurrencyRepository2)
                val externalAuthenticator = (this.thirdProvider!!.get() as ExperimentsProviderApi)
                val welcomeChatPassedUseCase = (this.fourthProvider!!.get() as WelcomeChatPassedUseCase)
                val reporterApi = (this.fifthProvider!!.get() as ReporterApi)
                val resources = ((this.extraProvider as Provider<*>).get() as Resources)
                WelcomeChatViewModel(sa, ri, externalAuthenticator, welcomeChatPassedUseCase, reporterApi, resources)
            }
            // Indexes 8 and 10 share the second, fifth and extra dependencies
            // (TimeSelectionsProvider, BetDurationUseCase, ManualAssetSelectionEnabledUseCase).
            // They differ in the first, third and fourth providers and in the view model built.
            8 -> {
                val assetSelectionCallbacks = (this.firstProvider!!.get() as AssetSelectionCallbacks)
                val timeSelection = (this.secondProvider!!.get() as TimeSelectionsProvider)
                val tradingAssetsProvider = (this.thirdProvider!!.get() as TradingAssetsProvider)
                val currentAssetProvider = (this.fourthProvider!!.get() as CurrentAssetProvider)
                val payouts = (this.fifthProvider!!.get() as BetDurationUseCase)
                val manualAssetSelectionEnabledUseCase = ((this.extraProvider as Provider<*>).get() as ManualAssetSelectionEnabledUseCase)
                AssetSelectionViewModel(
                    assetSelectionCallbacks,
                    timeSelection,
                    tradingAssetsProvider,
                    currentAssetProvider,
                    payouts,
                    manualAssetSelectionEnabledUseCase
                )
            }
            // RobotStopViewModel receives IndexPair, RobotStopRepository, RobotTrading,
            // RobotScheduler, ExperimentsProviderApi and a ProfitLimitUseCase from extraProvider,
            // in that order.
            9 -> {
                val indexPair = (this.firstProvider!!.get() as IndexPair)
                val robotStopRepository = (this.secondProvider!!.get() as RobotStopRepository)
                val std = (this.thirdProvider!!.get() as RobotTrading)
                val scheduler = (this.fourthProvider!!.get() as RobotScheduler)
                val dr = (this.fifthProvider!!.get() as ExperimentsProviderApi)
                val userCoroutineScopeProvider = ((this.extraProvider as Provider<*>).get() as ProfitLimitUseCase)
                RobotStopViewModel(indexPair, robotStopRepository, std, scheduler, dr, userCoroutineScopeProvider)
            }
            // For time selection, the third provider must yield a ReporterApi and the fourth a
            // TimeOptionsProvider.
            10 -> {
                val jd = (this.firstProvider!!.get() as TimeSelectionCallbacks)
                val assetSelectionCallbacks = (this.secondProvider!!.get() as TimeSelectionsProvider)
                val currentAssetProvider = (this.thirdProvider!!.get() as ReporterApi)
                val assetSelection = (this.fourthProvider!!.get() as TimeOptionsProvider)
                val payoutsProvider = (this.fifthProvider!!.get() as BetDurationUseCase)
                val manualAssetSelectionEnabledUseCase = ((this.extraProvider as Provider<*>).get() as ManualAssetSelectionEnabledUseCase)
                TimeSelectionViewModel(jd, assetSelectionCallbacks, currentAssetProvider, assetSelection, payoutsProvider, manualAssetSelectionEnabledUseCase)
            }
            // Knowledge base: the first provider must yield a ViewModelFactory and the second a
            // KnowledgeBaseWebViewFragment; all six go to KnowledgeBaseViewModel in provider
            // order.
            11 -> {
                val viewModelFactory = (firstProvider!!.get() as ViewModelFactory)
                val knowledgeBaseNavigator = (secondProvider!!.get() as KnowledgeBaseWebViewFragment)
                val errorManager = (thirdProvider!!.get() as ErrorManager)
                val customWebViewClient = (fourthProvider!!.get() as CustomWebViewClient)
                val webViewConfigurer = (fifthProvider!!.get() as WebViewConfigurer)
                val knowledgeBaseCallbacks = ((extraProvider as Provider<*>).get() as KnowledgeBaseCallbacks)
                KnowledgeBaseViewModel(viewModelFactory, knowledgeBaseNavigator, errorManager, customWebViewClient, webViewConfigurer, knowledgeBaseCallbacks)
            }
            else -> {
                // Unlike the other branches, extraProvider here is the NetworkModule given by the
                // secondary constructor and is cast directly, so a Provider in this slot would
                // fail the cast.
                val module = (extraProvider as NetworkModule)
                val originProvider = (firstProvider!!.get() as SiteUrlProvider)
                val subIdProvider = (secondProvider!!.get() as AccountSession)
                val appDataRepository = (thirdProvider!!.get() as AppDataRepository)
                val languageCookieManagerApi = (fourthProvider!!.get() as LanguageCookieManager)
                val languageListApi = (fifthProvider!!.get() as LanguageListCommon)
                // CookieInterceptor takes its arguments in a different order from the providers
                // (second, fifth, fourth, third, then first), so the SiteUrlProvider from
                // firstProvider goes last.
                CookieInterceptor(subIdProvider, languageListApi, languageCookieManagerApi, appDataRepository, originProvider)
            }
        }
    }

    companion object {
        /**
         * Fixes index 5 for LaunchAppViewModel. The factory is cast to Provider<*>?, so null
         * passes through, but a non-null factory that is not a Provider fails at creation rather
         * than in get().
         */
        fun create(
            firstProvider: Provider<*>?,
            secondProvider: Provider<*>?,
            thirdProvider: Provider<*>?,
            showAlertDialogUseCaseFactory: ShowAlertDialogUseCaseFactory?,
            fifthProvider: Provider<*>?,
            extraProvider: Provider<*>?
        ): ProviderFactory2 =
            ProviderFactory2(firstProvider, secondProvider, thirdProvider, showAlertDialogUseCaseFactory as Provider<*>?, fifthProvider, extraProvider, 5)
    }
}
