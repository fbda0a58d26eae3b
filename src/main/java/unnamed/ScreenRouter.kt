/*
 * Builds navigation routes for the app's screens: each screen's fragment is created on demand from
 * an injected map of providers, registered, and then looked up. Every route method follows one
 * path. It checks instancesByClassName through RegistryChecks, and if the class is absent it takes
 * a new fragment from that class's provider, sets its screenName and passes it to
 * ScreenEntries.register under the class's canonical name. It then fetches the entry back through
 * RegistryLookup and casts it to NavRoute. The shared state is the inherited fragmentsMap and
 * instancesByClassName, plus one lazily read experiment flag that startScreen uses to choose
 * between two fragment classes.
 */
package unnamed

class ScreenRouter(
    fragmentsMap: Map<Class<out BaseFragment>, @JvmSuppressWildcards Provider<BaseFragment>>,
    experimentsProviderApi: ExperimentsProviderApi
) : ComponentRegistry2(fragmentsMap) {

    /**
     * Reads the RE_REGISTRATION_FLOW experiment only on first access and keeps that answer for the
     * life of this router, so startScreen never sees a later change to the flag. Kotlin's default
     * lazy is synchronized, so concurrent first reads evaluate the experiment once. Only
     * startScreen reads this property, so experimentsProviderApi is not consulted until
     * startScreen runs.
     */
    private val reRegistrationEnabled: Boolean by lazy {
        experimentsProviderApi.enabledNow(FlowType.RE_REGISTRATION_FLOW)
            .enabled
    }

    /**
     * Every method below repeats this shape, differing only in the fragment class, the screenName
     * label, and the boolean and number given to register. A change to the pattern has to be
     * copied into each of them.
     */
    override fun assetParameters(): NavRoute {
        val fragmentClass = AssetParametersFragment::class.java
        // The block runs only when the check reports the class missing. On a repeat call that
        // reports it present, the provider is not asked for a new fragment and screenName is not
        // written again.
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            // A class with no map entry gives null from the map, the safe call skips the provider,
            // and the elvis throws IllegalStateException naming the class. A screen left out of
            // the injected map therefore fails here, before anything is registered.
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            // screenName is set before register, so the fragment already carries its label when it
            // is stored.
            fragment.screenName = "AssetParameters"
            val canonicalName = fragmentClass.canonicalName
            // The canonical name is passed as both the first and the last argument. This screen
            // uses false and 48, the pair most methods here share.
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        // Looks up by class whether or not this call did the registering, so both branches end at
        // the same lookup. The as cast throws if the stored entry is not a NavRoute.
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Follows the shared pattern with ProfileFragment, the label "Profile", false and 48.
     */
    override fun profile(): NavRoute {
        val fragmentClass = ProfileFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Profile"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Same pattern for ChangeLanguageFragment with false and 48; the provider is called only on
     * the first unregistered request.
     */
    override fun changeLanguage(): NavRoute {
        val fragmentClass = ChangeLanguageFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "ChangeLanguage"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers PostOnboardingChartFragment under "PostOnboardingChart". It is separate from
     * postOnboarding, which uses PostOnboardingFragment.
     */
    override fun postOnboardingChart(): NavRoute {
        val fragmentClass = PostOnboardingChartFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "PostOnboardingChart"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Routes to ScreenFragment, a class different from the one the method name suggests, and
     * labels it "StubGame". The map must contain ScreenFragment as a key or this throws
     * IllegalStateException.
     */
    override fun stubGame(): NavRoute {
        val fragmentClass = ScreenFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "StubGame"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Uses TermsAndConditionsWebViewFragment. It is distinct from botTermsAndConditions, which
     * uses BotTermsFragment.
     */
    override fun platformTermsAndConditions(): NavRoute {
        val fragmentClass = TermsAndConditionsWebViewFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "PlatformTermsAndConditions"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Uses WelcomeChatFragment2 with the label "Welcome chat", the only label in this class
     * containing a space. duoAuth registers the separate WelcomeChatFragment.
     */
    override fun welcomeChat(): NavRoute {
        val fragmentClass = WelcomeChatFragment2::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Welcome chat"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Settings follows the default false and 48 registration.
     */
    override fun settings(): NavRoute {
        val fragmentClass = SettingsFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Settings"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * One of six methods passing 16 instead of 48. The others are withdraw, platform, chat,
     * forgetPassword and duoAuth.
     */
    override fun accountVerification(): NavRoute {
        val fragmentClass = AccountVerificationFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "AccountVerification"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 16, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Passes false and 16, the same pair as accountVerification, chat, forgetPassword and duoAuth.
     */
    override fun withdraw(): NavRoute {
        val fragmentClass = WithdrawFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Withdraw"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 16, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Activation uses the default false and 48 pair.
     */
    override fun activation(): NavRoute {
        val fragmentClass = ActivationFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Activation"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * The only method passing true together with 32. startScreen shares the 32 but passes false.
     */
    override fun robot(): NavRoute {
        val fragmentClass = RobotCommonFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Robot"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, true, 32, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Uses BotTermsFragment under "BotTermsAndConditions", the bot counterpart of
     * platformTermsAndConditions.
     */
    override fun botTermsAndConditions(): NavRoute {
        val fragmentClass = BotTermsFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "BotTermsAndConditions"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers StubOnboardingFragment with the default false and 48.
     */
    override fun stubOnboarding(): NavRoute {
        val fragmentClass = StubOnboardingFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "StubOnboarding"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * SelectHaveAccountFragment follows the default registration unchanged.
     */
    override fun selectHaveAccount(): NavRoute {
        val fragmentClass = SelectHaveAccountFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "SelectHaveAccount"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers StubResultsFragment under "StubResults" with false and 48.
     */
    override fun stubResults(): NavRoute {
        val fragmentClass = StubResultsFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "StubResults"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Routes to AnimatedFragment, labelled "LaunchApp", with false and 48.
     */
    override fun launchApp(): NavRoute {
        val fragmentClass = AnimatedFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "LaunchApp"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Chooses the first screen from the cached experiment flag. When the flag is on, the result is
     * whatever registration returns, SocialAuthFragment under "Registration", and
     * SocialAuthFragment2 is never created.
     */
    override fun startScreen(): NavRoute {
        // The flag is checked before any registry access, so the enabled path leaves
        // SocialAuthFragment2 unregistered and its provider unused.
        if (reRegistrationEnabled) {
            return registration()
        }
        // When the flag is off, this class is registered under "RegistrationAndLogin". It is
        // distinct from SocialAuthFragment used by registration and from SocialAuthPart used by
        // login.
        val fragmentClass = SocialAuthFragment2::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "RegistrationAndLogin"
            val canonicalName = fragmentClass.canonicalName
            // The only registration in the class passing false with 32. robot is the only other
            // method using 32.
            ScreenEntries.register(canonicalName, fragment, false, 32, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Uses SocialAuthPart under "Login". Neither startScreen nor registration reaches this class.
     */
    override fun login(): NavRoute {
        val fragmentClass = SocialAuthPart::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Login"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * One of five methods passing true as the third argument, paired here with 48, as in account
     * and tradingHistory.
     */
    override fun support(): NavRoute {
        val fragmentClass = SupportFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Support"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, true, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers PrivacyPolicyFragment, the platform counterpart of botPrivacyPolicy's
     * BotPrivacyFragment.
     */
    override fun platformPrivacyPolicy(): NavRoute {
        val fragmentClass = PrivacyPolicyFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "PlatformPrivacyPolicy"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Uses ReRegistrationFragment. startScreen does not call this method when the re-registration
     * flag is on; it calls registration instead.
     */
    override fun reRegistration(): NavRoute {
        val fragmentClass = ReRegistrationFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "ReRegistration"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers PostOnboardingFragment under "PostOnboarding" with the default pair.
     */
    override fun postOnboarding(): NavRoute {
        val fragmentClass = PostOnboardingFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "PostOnboarding"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers SocialAuthFragment. This method is also the enabled branch of startScreen, so both
     * entry points register and return the same entry.
     */
    override fun registration(): NavRoute {
        val fragmentClass = SocialAuthFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Registration"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * The only method combining true with 16.
     */
    override fun platform(): NavRoute {
        val fragmentClass = PlatformFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Platform"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, true, 16, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Passes false and 16, matching withdraw, accountVerification, forgetPassword and duoAuth.
     */
    override fun chat(): NavRoute {
        val fragmentClass = ChatFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Chat"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 16, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Routes to FullStoriesFragment under "Stories" with false and 48.
     */
    override fun stories(): NavRoute {
        val fragmentClass = FullStoriesFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Stories"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Paywall uses the default false and 48 registration.
     */
    override fun paywall(): NavRoute {
        val fragmentClass = PaywallFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Paywall"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Passes true and 48, the same pair as support and tradingHistory.
     */
    override fun account(): NavRoute {
        val fragmentClass = AccountFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Account"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, true, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Routes to TradingAssetsSheetCallback under "TradingHistory" with true and 48. The class must
     * be a BaseFragment key in the map for the lookup to succeed.
     */
    override fun tradingHistory(): NavRoute {
        val fragmentClass = TradingAssetsSheetCallback::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "TradingHistory"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, true, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Routes to CaptchaFragment, labelled "ForgetPassword", and passes false and 16.
     */
    override fun forgetPassword(): NavRoute {
        val fragmentClass = CaptchaFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "ForgetPassword"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 16, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers BotPrivacyFragment under "BotPrivacyPolicy" with false and 48.
     */
    override fun botPrivacyPolicy(): NavRoute {
        val fragmentClass = BotPrivacyFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "BotPrivacyPolicy"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Tutorial follows the shared pattern with false and 48.
     */
    override fun tutorial(): NavRoute {
        val fragmentClass = TutorialFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Tutorial"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Registers VpnInstructionFragment under "VpnInstruction" with the default pair.
     */
    override fun vpnInstruction(): NavRoute {
        val fragmentClass = VpnInstructionFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "VpnInstruction"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Routes to WelcomeChatFragment, labelled "DuoAuth", with false and 16. welcomeChat uses the
     * separate WelcomeChatFragment2, so the two routes never share a registry entry.
     */
    override fun duoAuth(): NavRoute {
        val fragmentClass = WelcomeChatFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "DuoAuth"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 16, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }

    /**
     * Deposit uses the default false and 48, unlike withdraw, which passes 16.
     */
    override fun deposit(): NavRoute {
        val fragmentClass = DepositFragment::class.java
        if (!RegistryChecks.isRegistered(fragmentClass, instancesByClassName)) {
            val fragment = fragmentsMap[fragmentClass]?.get()
                ?: throw IllegalStateException("No such fragment $fragmentClass")
            fragment.screenName = "Deposit"
            val canonicalName = fragmentClass.canonicalName
            ScreenEntries.register(canonicalName, fragment, false, 48, instancesByClassName, canonicalName)
        }
        return RegistryLookup.find(fragmentClass, instancesByClassName) as NavRoute
    }
}
