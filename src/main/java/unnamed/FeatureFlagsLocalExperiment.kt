package unnamed

/**
 * A local experiment, decided on the device rather than loaded: while it is active the app skips
 * the backend feature flags and uses their default values.
 */
class FeatureFlagsLocalExperiment(private val active: Boolean) {
    fun isActive(): Boolean = active

    /** The same state under the name some callers use. */
    fun isEnabled(): Boolean = active

    /**
     * The indicator selection, while it is active: a PRO indicator is held back from a user not
     * enabled yet, in place of the flags' blocked list.
     */
    fun isPro(): Boolean = active

    /** The strategy part, while it is active: a marked (locked) strategy chosen goes back to the optimal one. */
    fun isResetToOptimalEnabled(): Boolean = active

    /** The strategy part, while it is active: a choice the list doesn't hold is dropped. */
    fun isClearSelectionEnabled(): Boolean = active
}
