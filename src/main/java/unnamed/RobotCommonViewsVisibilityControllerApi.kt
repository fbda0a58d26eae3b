package unnamed

/**
 * Which parts of the robot screen are shown: one visibility flow per part, moved by the robot
 * screen's access state while [observeRobotScreen] runs.
 */
interface RobotCommonViewsVisibilityControllerApi {
    val viewsVisibility: CommonViewsVisibilityData

    /** Follows the robot screen's state; suspends while it collects. */
    suspend fun observeRobotScreen()
}
