package unnamed

/**
 * A local experiment, decided on the device: whether the robot screen shows the current
 * investment. Off unless built enabled.
 */
class CurrentInvestmentLocalExperiment @JvmOverloads constructor(private val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}
