package unnamed

/**
 * Records the id of a bet the robot has opened.
 */
fun interface AddRobotBetIdUseCase {
    suspend fun add(betId: Long)
}
