package unnamed

/**
 * A local experiment, decided on the device rather than loaded: while it is active the app skips
 * the backend feature flags and uses their default values.
 */
class FeatureFlagsLocalExperiment(private val active: Boolean) {
    fun isActive(): Boolean = active

    /** The same state under the name some callers use. */
    fun isEnabled(): Boolean = active
}
