/*
 * Hides the review dialog by emitting false to the view model's dialog visibility flow.
 */
package unnamed

class CloseDialogContinuation(
    private val viewModel: RobotCommonViewModelBase
)  {
    suspend operator fun invoke() =
        viewModel.reviewDialogDeps.dialogVisibility.emit(false)
}
