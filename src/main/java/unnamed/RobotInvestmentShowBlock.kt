/*
 * Refreshes the owner view model's robot state when invoked.
 */
package unnamed

class RobotInvestmentShowBlock(
    private val owner: RobotInvestmentViewModel,
) {
    suspend operator fun invoke() {
        owner.robotState.refresh()
    }
}
