package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model of the support tab's tutorials part: whether the robot's tutorial was passed
 * ([itemState]) and whether the how-to-trade tutorial is offered ([dropdownState]); each item opens
 * its tutorial: the robot's tutorial screen, or the knowledge base's how-to-trade page.
 */
class EditorPresenter(
    private val callbacks: SupportCallbacks,
    tutorialPassed: TutorialPassedValueUseCase,
    howToTradeOffered: Boolean,
) : BaseViewModel() {
    val itemState: Flow<Boolean> = tutorialPassed.flow

    val dropdownState: StateFlow<Boolean> = MutableStateFlow(howToTradeOffered)

    fun openHowRobotWorks() = callbacks.openTutorial()

    fun openHowToTrade(title: String) = callbacks.openKnowledgeBase(HOW_TO_TRADE, title)

    companion object {
        const val HOW_TO_TRADE = "how-to-trade"
    }
}
