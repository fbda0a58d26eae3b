package unnamed

import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.responseModels.CommonAccount
import dagger.internal.Provider
import kotlinx.coroutines.launch

/**
 * The screens the account tab opens (profile, settings, language, verification, activation), bound
 * for ScreenRouter, and the account tab's settings part for TabPartsRegistry.
 */
internal fun AppComponent2Impl.accountScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    ProfileFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val appData = core.appDataRepositoryProvider.get()
        ProfileFragment(ViewModelFactory(mapOf(ProfileViewModel::class.java to javax.inject.Provider<ViewModel> {
            ProfileViewModel(
                appData, accountProfileCallbacks(), StringCallback { },
                NicknameChangeHandlerImpl(core.userRepositoryProvider.get(), appData, core.contextModule.get().resources),
                object : ShowErrorUseCase(appData, core.isShowUseCaseProvider.get()) {
                    override suspend fun showError(message: String, code: Int) = ErrorState(ErrorState.Type.OTHER, code, message)
                },
                core.reporterProvider.get(), ActivationStateProviderBase(appData),
            )
        })), ClipboardHelper(core.contextModule.get()))
    },
    SettingsFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val prefs = core.preferencesStorageProvider.get()
        SettingsFragment(ViewModelFactory(mapOf(SettingsViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            SettingsViewModelBase(
                LocaleResolver(), object : LastOpenScreenProvider {}, accountSettingsCallbacks(),
                OneClickDealsPreference(prefs), OneClickStopRobotPreference(prefs), core.languageUseCaseProvider.get(),
            )
        })))
    },
    AccountVerificationFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val activity = mainActivityModule.activity
        val appData = core.appDataRepositoryProvider.get()
        val prefs = core.preferencesStorageProvider.get()
        val reporter = core.reporterProvider.get()
        val dialogs = showAlertDialogUseCaseProvider.get()
        val cameraAsked = CameraAskedPreference(prefs)
        AccountVerificationFragment(
            ViewModelFactory(mapOf(WebViewPermissionViewModel::class.java to javax.inject.Provider<ViewModel> {
                WebViewPermissionHandler(appData, object : WebViewCallbacks {}, dialogs, CameraPermissionDialogRes, reporter, cameraAsked)
            })),
            FragmentWebviewHolder(), AccountVerificationWebViewClient(reporter), AccountVerificationWebChromeClient(activity, activity, dialogs),
            AppLanguageManager(appData, LanguageCookieManager(), LocaleResolver(), CiSessionProvider(activity)),
            backPressHandlerProvider.get(), AppUrlsProvider(appData), CameraPermissionRequest(activity, cameraAsked),
            GeolocationPermissionUseCaseImpl(activity, GeolocationAskedPreference(prefs)), noPreloadedPage,
            core.eventsFlowsProviderProvider.get(), VerificationOpenCounterPreference(prefs),
        )
    },
    ActivationFragment::class.java to Provider<BaseFragment> {
        val appData = parentDependencies.appDataRepositoryProvider.get()
        val activationState = ActivationStateProviderBase(appData)
        val stepper = AccountActivationStepperState(activationState, DisableNotOurAccountExperiment(), reRegistrationRemovedExperimentProvider.get())
        ActivationFragment(
            ViewModelFactory(mapOf(ActivationViewModel::class.java to javax.inject.Provider<ViewModel> { ActivationViewModel() })),
            ActivationPartManager(mapOf(
                R.id.topStepsContainer to javax.inject.Provider<androidx.fragment.app.Fragment> {
                    ActivationTopStepsFragment(ViewModelFactory(mapOf(ActivationTopStepsViewModel::class.java to javax.inject.Provider<ViewModel> {
                        ActivationTopStepsViewModel(stepper)
                    })), DisableNotOurAccountExperiment())
                },
                R.id.bigStoriesContainer to javax.inject.Provider<androidx.fragment.app.Fragment> { activationBigStoriesPart() },
                R.id.actionButtonContainer to javax.inject.Provider<androidx.fragment.app.Fragment> {
                    ActivationActionButtonFragment(ViewModelFactory(mapOf(ActivationActionButtonViewModel::class.java to javax.inject.Provider<ViewModel> {
                        ActivationActionButtonViewModel(activationState, accountCallbacks()) {
                            routerHolderProvider.get().router.navigateTo(screensProviderProvider.get().reRegistration(), false)
                        }
                    })))
                },
            )),
        )
    },
    ChangeLanguageFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        ChangeLanguageFragment(ViewModelFactory(mapOf(ChangeLanguageViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            ChangeLanguageViewModelBase(LocaleResolver(), core.eventsFlowsProviderProvider.get(), core.commonApiProvider.get())
        })))
    },
)

/**
 * No page is kept preloaded for the verification (the deposit screen builds its own
 * PreloadedWebViewUseCaseBase), so the verification's back has nothing to load over.
 */
private val noPreloadedPage = object : PreloadedWebViewUseCase {
    override val pages: kotlinx.coroutines.flow.Flow<Boolean> = kotlinx.coroutines.flow.flowOf(false)
    override var view: android.webkit.WebView? = null
    override fun loadOverriding(url: String, webViewClient: CustomWebViewClient, webChromeClient: CustomWebChromeClient) {
        view?.loadUrl(url)
    }
    override fun unloadOverriding() {}
    override fun reload() {}
}

/** The account tab's settings part (TabPartsRegistry's settingsPart). */
internal fun AppComponent2Impl.accountSettingsPart(): BaseFragment {
    val core = parentDependencies
    return AccountSettingsFragment(ViewModelFactory(mapOf(AccountSettingsViewModel::class.java to javax.inject.Provider<ViewModel> {
        val context = core.contextModule.get()
        AccountSettingsViewModel(
            accountSettingsCallbacks(), showAlertDialogUseCaseProvider.get(), PackageNameProvider(context),
            EventManagerApi(core.reporterProvider.get()), AppRatingProvider(core.preferencesStorageProvider.get()),
        )
    })))
}

/** The account tab's main-info part (TabPartsRegistry's mainInfoPart): the user and the activation step. */
internal fun AppComponent2Impl.accountMainInfoPart(): BaseFragment {
    val core = parentDependencies
    val appData = core.appDataRepositoryProvider.get()
    return AccountMainInfoFragment(ViewModelFactory(mapOf(AccountMainInfoViewModel::class.java to javax.inject.Provider<ViewModel> {
        AccountMainInfoViewModel(appData, accountCallbacks())
    }, AccountMainInfoViewModelBase::class.java to javax.inject.Provider<ViewModel> {
        val reporter = core.reporterProvider.get()
        val deposits = core.depositValuesProviderProvider.get()
        AccountMainInfoViewModelBase(
            appData, accountCallbacks(), reporter,
            ActivationBannerProvider(core.contextModule.get(), deposits, DisableNotOurAccountExperiment(), reRegistrationRemovedExperimentProvider.get(), appData),
            ActivationStateProviderBase(appData),
        )
    })), ClipboardHelper(core.contextModule.get()))
}

/** The profile's way to the verification page. */
private fun AppComponent2Impl.accountProfileCallbacks() = object : ProfileCallbacks {
    override fun openVerification() = routerHolderProvider.get().router.navigateTo(screensProviderProvider.get().accountVerification(), false)
}

/** Where the settings part and the settings screen lead: settings, language, support, log out. */
private fun AppComponent2Impl.accountSettingsCallbacks() = object : AccountSettingsCallbacks, SettingsCallbacks {
    private val router get() = routerHolderProvider.get().router
    private val screens get() = screensProviderProvider.get()

    override fun logout() {
        AppScope.launch { accountCallbacks().logout() }
    }

    override fun openChat() = router.navigateTo(screens.support(), false)

    override fun openFeedback() = router.navigateTo(screens.support(), false)

    override fun openSettings() = router.navigateTo(screens.settings(), false)

    override fun openChangeLanguage() = router.navigateTo(screens.changeLanguage(), false)
}

/** The list of the user's accounts (the robot tab's switcher opens it): a choice selects the account and closes the list. */
internal fun AppComponent2Impl.accountSelectionSheet(): AccountItemFragment {
    val core = parentDependencies
    lateinit var sheet: AccountItemFragment
    val callbacks = object : AccountSelectionCallbacks {
        override fun notifyCallback() = Unit
        override fun onSelected(account: CommonAccount) = sheet.dismiss()
    }
    val realAccountId = core.currentRealAccountIdUseCaseProvider.get()
    val accountMode = core.accountModeSelectionUseCaseProvider.get()
    sheet = AccountItemFragment(
        ViewModelFactory(mapOf(AccountSelectionViewModel::class.java to javax.inject.Provider<ViewModel> {
            AccountSelectionViewModel(
                core.appDataRepositoryProvider.get(), callbacks, SelectAccountUseCaseBase(realAccountId, accountMode), realAccountId, accountMode,
            )
        })),
        BindingProviderFactory(), AccountItemResources(core.contextModule.get().resources),
    )
    return sheet
}

/** The account rows' icons and titles: the robot cards' real and demo ones. */
private class AccountItemResources(private val resources: android.content.res.Resources) : AccountItemResourceProvider {
    override fun realIcon() = DrawableIds2.ic_robot_account_real
    override fun realTitle(): String = resources.getString(StringResourceIds.main_robot_real_account_text)
    override fun otherIcon() = DrawableIds2.ic_robot_account_demo
    override fun otherTitle(): String = resources.getString(StringResourceIds.main_robot_demo_account_text)
}
