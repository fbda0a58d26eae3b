package unnamed

import kotlinx.coroutines.flow.last

/**
 * Starts the state machine with the deposit source, then suspends until tradic's flow completes
 * and uses its last value. Valid opens the deposit screen, and anything else opens pay type. An
 * empty flow makes last() throw.
 */
suspend fun RobotStoriesViewModel.openDeposit(depositSource: String) {
    stateMachine.start(StartAction(depositSource))

    val isValid = tradic.getFlow().last()
    if (isValid is NicknameResult.Valid) {
        router.navigate(screens.deposit(), false)
    } else {
        router.navigate(screens.payType(), false)
    }

}
