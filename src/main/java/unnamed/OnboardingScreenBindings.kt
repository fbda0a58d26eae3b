package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import dagger.internal.Provider
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The onboarding screens of MainActivity's component: the tutorial, the welcome chat, the stories,
 * the paywall, post onboarding with its demo chart, and the stub's onboarding, game and results.
 */
internal fun AppComponent2Impl.onboardingScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    TutorialFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val context = core.contextModule.get()
        TutorialFragment(ViewModelFactory(mapOf(TutorialViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            TutorialViewModelBase(
                TutorialCallbackBase(
                    routerHolderProvider.get().router, screensProviderProvider.get(), core.isShowUseCaseProvider.get(),
                    reRegistrationRemovedExperimentProvider.get()
                ),
                tutorialData(context), onboardingData(context), core.reporterProvider.get(), parent.tutorialPassedValueUseCaseProvider.get(),
                core.experimentsProviderApiProvider.get(),
            )
        })))
    },
    FullStoriesFragment::class.java to Provider<BaseFragment> {
        val player = storiesPlayerProvider.get()
        FullStoriesFragment(ViewModelFactory(mapOf(
            FullStoriesViewModel::class.java to javax.inject.Provider<ViewModel> { FullStoriesViewModel(player, routerHolderProvider.get().router) },
            BlockPresenter::class.java to javax.inject.Provider<ViewModel> { BlockPresenter(player) },
        )), storiesTypeProvider.get())
    },
    PaywallFragment::class.java to Provider<BaseFragment> {
        val router = routerHolderProvider.get().router
        PaywallFragment(ViewModelFactory(mapOf(PaywallPagesViewModel::class.java to javax.inject.Provider<ViewModel> {
            PaywallPagesViewModel(PaywallPageDataProvider(), object : PaywallCallbacks {
                // Closing the paywall goes back to the screen it was opened from.
                override fun onClose() = router.exit()
            })
        })), parentDependencies.paywallAnimationPlayerProvider.get())
    },
    PostOnboardingFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        PostOnboardingFragment(ViewModelFactory(mapOf(PostOnboardingViewModel::class.java to javax.inject.Provider<ViewModel> {
            PostOnboardingViewModel(
                postOnboardingNavigation(), showAlertDialogUseCaseProvider.get(), PostOnboardingPassedUseCase(core.preferencesStorageProvider.get()),
                core.reporterProvider.get(), postOnboardingSourceProvider.get(),
            )
        })), backPressHandlerProvider.get())
    },
    PostOnboardingChartFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val context = core.contextModule.get()
        val appData = core.appDataRepositoryProvider.get()
        val source = postOnboardingSourceProvider.get()
        val backPress = backPressHandlerProvider.get()
        val startTime = ChartStartTimeProvider()
        PostOnboardingChartFragment(
            ViewModelFactory(mapOf(PostOnboardingChartViewModel::class.java to javax.inject.Provider<ViewModel> {
                PostOnboardingChartViewModel(
                    ChartHistoryRepository(context), PostOnboardingChartPositionProvider(CachedCandlesProvider()), postOnboardingNavigation(),
                    showAlertDialogUseCaseProvider.get(), core.reporterProvider.get(), source, appData, backPress,
                )
            })),
            ChartUseCaseHolder(
                startTime, LineChartDataSetsFactory(ThemedContext(context, ChartLineDefaults()), startTime),
                BetChartHighlighter(ChartDataFactory(context, ChartLineDefaults()), startTime), MoveToChartEndUseCase(), AddLimitsOnChartUseCase(),
            ),
            appData, ClipboardHelper(context), source, backPress, core.aggregateFactory.get(),
        )
    },
    StubOnboardingFragment::class.java to Provider<BaseFragment> {
        val passed = CheckStubOnboardingPassedUseCase(parentDependencies.preferencesStorageProvider.get())
        StubOnboardingFragment(ViewModelFactory(mapOf(OnboardingViewModel::class.java to javax.inject.Provider<ViewModel> {
            OnboardingViewModel(StubOnboardingCallbacksBase(screensProviderProvider.get(), routerHolderProvider.get().router, passed))
        })))
    },
    ScreenFragment::class.java to Provider<BaseFragment> {
        val prices = FakeChartPointsUseCaseBase(parentDependencies.aggregateFactory.get())
        ScreenFragment(ViewModelFactory(mapOf(StubGameViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            val router = routerHolderProvider.get().router
            val screens = screensProviderProvider.get()
            StubGameViewModelBase(
                FakeChartPointsProvider(prices, parentDependencies.userRepositoryFactory.get()),
                DelegatingChartPosition(ChartPositionProvider<CandleEntry>(CachedCandlesProvider())), StubGameInteractor(prices),
                // The game over, its result shows.
                object : StubGameCallbacks { override fun onGameFinished() = router.replaceScreen(screens.stubResults()) },
                stubResultsProvider.get(),
            )
        })))
    },
    StubResultsFragment::class.java to Provider<BaseFragment> {
        val context = parentDependencies.contextModule.get()
        StubResultsFragment(ViewModelFactory(mapOf(StubResultsViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            StubResultsViewModelBase(platformAppLauncher(), stubResultsProvider.get(), StubResultsDataProvider(context))
        })))
    },
    WelcomeChatFragment2::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val context = core.contextModule.get()
        WelcomeChatFragment2(ViewModelFactory(mapOf(WelcomeChatViewModel::class.java to javax.inject.Provider<ViewModel> {
            val reporter = core.reporterProvider.get()
            WelcomeChatViewModel(
                ReregistrationContent(context),
                AccountRegistrationTracker(
                    reporter, routerHolderProvider.get().router, screensProviderProvider.get(), AppDataViewModel(core.appDataRepositoryProvider.get())
                ),
                WelcomeChatPassedUseCase(core.preferencesStorageProvider.get()), reporter,
                // The analytics texts are the English ones, whatever the device's language.
                context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(Locale.ENGLISH) }).resources,
            )
        })))
    },
)

/** The tutorial's slides: an animation, a title and a text each, in their order. */
internal fun tutorialData(context: Context): TutorialData {
    val platform = context.getString(AppStringIds.platform_name)
    return TutorialData(listOf(
        OnboardingPage(context.getString(StringResourceIds.tutorial_tour_1_title),
            context.getString(StringResourceIds.tutorial_tour_page_2_sub_title).format(platform), true, R.raw.ae_anim_money, false),
        OnboardingPage(context.getString(StringResourceIds.autotrading_signals_text),
            context.getString(StringResourceIds.tutorial_tour_2_sub_title).format(platform), true, R.raw.ae_anim_radar, true),
        OnboardingPage(context.getString(StringResourceIds.tutorial_tour_6_title),
            context.getString(StringResourceIds.tutorial_tour_page_6_sub_title).format(context.getString(AppStringIds.app_name)), false, R.raw.ae_anim_box, true),
    ))
}

/** The re-registration flow's onboarding pages: a picture, the welcome and a text each. */
internal fun onboardingData(context: Context): OnboardingData {
    val welcome = context.getString(StringResourceIds.onb_welcome).format(context.getString(AppStringIds.app_name))
    return OnboardingData(listOf(
        OnboardingPage(welcome, context.getString(StringResourceIds.onb_try_robot).format(context.getString(AppStringIds.platform_name)), false, R.drawable.onboarding_1, false),
        OnboardingPage(welcome, context.getString(StringResourceIds.onb_analysis), false, R.drawable.onboarding_2, false),
        OnboardingPage(welcome, context.getString(StringResourceIds.onb_demo), false, R.drawable.onboarding_3, false),
        OnboardingPage(welcome, context.getString(StringResourceIds.onb_support), false, R.drawable.onboarding_4, false),
    ))
}

/**
 * Where the post-onboarding screens go: the intro's next to the demo chart; done or closed, the
 * post onboarding is passed and the platform opens; opened from elsewhere, back there.
 */
private fun AppComponent2Impl.postOnboardingNavigation(): PostOnboardingCallbacks {
    val router = routerHolderProvider.get().router
    val screens = screensProviderProvider.get()
    val passed = PostOnboardingPassedUseCase(parentDependencies.preferencesStorageProvider.get())
    return object : PostOnboardingCallbacks {
        override fun onFinish() = router.navigateTo(screens.postOnboardingChart())

        override fun onClose() = finish()

        override fun complete() = finish()

        override fun completeFromOtherSource() {
            AppScope.launch { passed.markPassed { true } }
            router.exit()
        }

        private fun finish() {
            AppScope.launch { passed.markPassed { true } }
            router.newRootScreen(screens.platform(), true)
        }
    }
}

/**
 * The stub's results open the trading platform: its app from the config's link (or, without one
 * that opens, its store page), or the platform's own screen.
 */
private fun AppComponent2Impl.platformAppLauncher(): ExternalAppLauncher {
    val context = mainActivityModule.activity
    val appData = parentDependencies.appDataRepositoryProvider.get()
    val router = routerHolderProvider.get().router
    val screens = screensProviderProvider.get()
    return object : ExternalAppLauncher {
        override fun openExternalApp() {
            val config = appData.commonConfig.value
            val open = Intent(Intent.ACTION_VIEW, Uri.parse(config?.platformAppLink.orEmpty()))
            if (open.resolveActivity(context.packageManager) != null) context.startActivity(open)
            else context.openAppInStore(config?.platformPackageName.orEmpty())
        }

        override fun openExternalAppScreen() = router.newRootScreen(screens.platform(), true)
    }
}
