/*
 * Suspending shortcut that calls restartRobot with false.
 */
package unnamed

suspend fun RobotTrading.restartRobotContinuation() {
    restartRobot(false)
}
