/*
 * Turns a part id into the fragment that the provider supplies for it, then hands that fragment to
 * the part manager for attachment. Ids that match no branch leave the screen untouched.
 * clearSection does not detach anything; it switches the provider's selected screen to ROBOT.
 */
package unnamed

import androidx.fragment.app.FragmentManager

class RobotPartsDispatcher(
    private val partsProvider: ViewModelProviderBase,
    private val fragmentPartManager: FragmentPartManager,
) : PartsController {

    /**
     * Runs in the caller's coroutine. For example, ViewIds4.footerPart yields footerPart() and is
     * attached under that same id, while an unknown id returns before the manager or
     * fragmentManager is used.
     */
    override suspend fun attachPart(partId: Int, fragmentManager: FragmentManager) {
        val part: BaseFragment = when (partId) {
            ViewIds4.accountSelectionPart -> partsProvider.accountSelectionPart()
            ViewIds4.realAccountActivationPart -> partsProvider.realAccountActivationPart()
            ViewIds4.footerPart -> partsProvider.footerPart()
            ViewIds4.startBtn -> partsProvider.startButton()
            ViewIds4.investmentPart -> partsProvider.investmentPart()
            ViewIds4.activeRobotInvestmentPart -> partsProvider.activeRobotInvestmentPart()
            ViewIds4.activeRobotConnectingPart -> partsProvider.activeRobotConnectingPart()
            ViewIds4.activeRobotAIPart -> partsProvider.activeRobotAIPart()
            ViewIds4.activeRobotParametersPart -> partsProvider.activeRobotParametersPart()
            ViewIds4.optionsPart -> partsProvider.optionsPart()
            ViewIds4.riskManagementPart -> partsProvider.riskManagementPart()
            ViewIds4.assetsPart -> partsProvider.assetsPart()
            ViewIds4.strategiesPart -> partsProvider.strategiesPart()
            ViewIds4.indicatorPart -> partsProvider.indicatorPart()
            ViewIds4.bannerPart -> partsProvider.bannerPart()
            else -> return
        }
        // The id goes along with the fragment, so each part is attached under the id that selected
        // it.
        fragmentPartManager.attach(part, partId, fragmentManager)
    }

    /**
     * Clearing means selecting the ROBOT screen on the provider rather than removing attached
     * parts.
     */
    override fun clearSection() {
        partsProvider.selectScreen(ViewModelProviderBase.Screen.ROBOT)
    }
}
