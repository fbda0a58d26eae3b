/*
 * Passes the constructor's oneClickEnabled flag to the view model's oneClickStopRobot setting on
 * each invocation.
 */
package unnamed

class OneClickStopCoroutine(
    private val viewModel: StopConfirmBottomSheetViewModelBase,
    private val oneClickEnabled: Boolean,
) {
    suspend operator fun invoke(){
        viewModel.oneClickStopRobot.set { oneClickEnabled }
    }
}
