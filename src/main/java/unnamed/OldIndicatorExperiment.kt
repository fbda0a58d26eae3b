package unnamed

/**
 * Whether the robot indicators keep their old behaviour.
 */
fun interface OldIndicatorExperiment {
    suspend fun isEnabled(): Boolean
}
