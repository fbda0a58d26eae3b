package unnamed

/**
 * A local experiment, decided on the device: whether the app shows its stub (the demo shown
 * in place of the platform). Off unless built enabled.
 */
class StubLocalExperiment @JvmOverloads constructor(private val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}
