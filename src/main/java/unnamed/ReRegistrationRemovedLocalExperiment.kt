package unnamed

/**
 * A local experiment, decided on the device: whether users who passed the tutorial skip the
 * re-registration screens (the test variant). Off, the control variant, unless built enabled.
 */
class ReRegistrationRemovedLocalExperiment @JvmOverloads constructor(private val testVariant: Boolean = false) {
    fun isEnabled(): Boolean = testVariant

    fun isTestVariant(): Boolean = testVariant
}

/** The same experiment under the name the tutorial's done callback takes it by. */
typealias ReRegistrationExperiment = ReRegistrationRemovedLocalExperiment
