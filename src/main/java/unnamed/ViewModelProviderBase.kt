package unnamed

/**
 * Hands out the fragments of the tabs' parts, the robot screen's by function and the account
 * screen's by property, and keeps which screen and which account section are current.
 */
interface ViewModelProviderBase {
    fun accountSelectionPart(): BaseFragment
    fun realAccountActivationPart(): BaseFragment
    fun footerPart(): BaseFragment
    fun startButton(): BaseFragment
    fun investmentPart(): BaseFragment
    fun activeRobotInvestmentPart(): BaseFragment
    fun activeRobotConnectingPart(): BaseFragment
    fun activeRobotAIPart(): BaseFragment
    fun activeRobotParametersPart(): BaseFragment
    fun optionsPart(): BaseFragment
    fun riskManagementPart(): BaseFragment
    fun assetsPart(): BaseFragment
    fun strategiesPart(): BaseFragment
    fun indicatorPart(): BaseFragment
    fun bannerPart(): BaseFragment

    val mainInfoPart: BaseFragment
    val balancePart: BaseFragment
    val settingsPart: BaseFragment
    val logoutPart: BaseFragment

    /** The account screen's current section. */
    var section: AccountSection

    /** Marks [screen] as the one whose parts are shown. */
    fun selectScreen(screen: Screen)

    enum class Screen { ROBOT }

    enum class AccountSection { ACCOUNT }
}
