/*
 * Suspends in awaitState for the owner, then starts risk collection with riskParams.
 */
package unnamed

class RobotRiskManagementInitializer(private val owner: RobotRiskManagementPart) {

    suspend fun run() {
        awaitState(owner)
        owner.riskManagement.collectRisk(owner.riskParams)
    }
}
