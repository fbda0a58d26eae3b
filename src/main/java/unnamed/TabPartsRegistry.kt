package unnamed

/**
 * The tabs' parts by fragment class: the robot screen's and the account screen's. Each part is built
 * once per shown screen (or account section) and kept in [cache] under it; selecting the screen again
 * or resetting the section drops its parts, so new ones are built for the next view.
 * A robot part whose fragment is not in the build yet is an [EmptyPart], so the screen's other parts
 * still show; an account part whose fragment the app has none of throws IllegalStateException.
 */
class TabPartsRegistry(
    providers: Map<Class<out BaseFragment>, FragmentProvider<BaseFragment>>
) : ProviderRegistry(providers) {

    private var screen = ViewModelProviderBase.Screen.ROBOT

    override var section = ViewModelProviderBase.AccountSection.ACCOUNT
        set(value) {
            cache.remove(field)
            field = value
        }

    override fun selectScreen(screen: ViewModelProviderBase.Screen) {
        cache.remove(screen)
        this.screen = screen
    }

    /** The part [fragmentClass] kept under [owner], built from [providers] on first use. */
    @Suppress("UNCHECKED_CAST")
    private fun part(owner: Any, fragmentClass: Class<out BaseFragment>?, name: String): BaseFragment {
        val parts = cache.getOrPut(owner) { LinkedHashMap<Class<*>, BaseFragment>() } as MutableMap<Class<*>, BaseFragment>
        val provider = fragmentClass?.let { providers[it] } ?: throw IllegalStateException("No such part $name")
        return parts.getOrPut(fragmentClass) { provider.get() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun robotPart(fragmentClass: Class<out BaseFragment>?, name: String): BaseFragment =
        if (fragmentClass != null && fragmentClass in providers) part(screen, fragmentClass, name)
        else (cache.getOrPut(screen) { LinkedHashMap<Any, BaseFragment>() } as MutableMap<Any, BaseFragment>).getOrPut(name) { EmptyPart() }

    private fun accountPart(fragmentClass: Class<out BaseFragment>?, name: String) = part(section, fragmentClass, name)

    override fun accountSelectionPart() = robotPart(HotCardAccountSelectionFragment::class.java, "accountSelectionPart")
    override fun realAccountActivationPart() = robotPart(null, "realAccountActivationPart")
    override fun footerPart() = robotPart(RobotFooterPart::class.java, "footerPart")
    override fun startButton() = robotPart(RobotCommonActionPart::class.java, "startButton")
    override fun investmentPart() = robotPart(RobotInvestmentPart::class.java, "investmentPart")
    override fun activeRobotInvestmentPart() = robotPart(null, "activeRobotInvestmentPart")
    override fun activeRobotConnectingPart() = robotPart(ActiveRobotConnectingPart::class.java, "activeRobotConnectingPart")
    override fun activeRobotAIPart() = robotPart(ActiveRobotAiPartFragment::class.java, "activeRobotAIPart")
    override fun activeRobotParametersPart() = robotPart(ActiveRobotParametersFragment::class.java, "activeRobotParametersPart")
    override fun optionsPart() = robotPart(RobotOptionsFragment::class.java, "optionsPart")
    override fun riskManagementPart() = robotPart(RobotRiskManagementPart::class.java, "riskManagementPart")
    override fun assetsPart() = robotPart(RobotAssetSelectionPart::class.java, "assetsPart")
    override fun strategiesPart() = robotPart(RobotStrategySelectionFragment::class.java, "strategiesPart")
    override fun indicatorPart() = robotPart(null, "indicatorPart")
    override fun bannerPart() = robotPart(null, "bannerPart")

    override val mainInfoPart get() = accountPart(AccountMainInfoFragment::class.java, "mainInfoPart")
    override val balancePart get() = accountPart(AccountBalancePart::class.java, "balancePart")
    override val settingsPart get() = accountPart(AccountSettingsFragment::class.java, "settingsPart")
    override val logoutPart get() = accountPart(AccountLogoutPart::class.java, "logoutPart")
}

/** A robot part whose fragment is not in the build yet: it holds no view. */
class EmptyPart : BaseFragment()
