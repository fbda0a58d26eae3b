package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import kotlinx.coroutines.flow.Flow

/**
 * Holds the feature-flag values loaded from the backend, by flag name; callers read one at once,
 * wait for it, or follow every load.
 */
interface FeatureFlagsProvider {
    fun setLoadedResult(values: Map<String, Any>)

    /** The flag's value, or null while no load has carried it. */
    fun <T> getFlagValue(featureFlag: FeatureFlag): T?

    /** Suspends until a load carries the flag. */
    suspend fun <T> awaitFeatureFlagValue(flag: FeatureFlag): T

    /** All values, once per load. */
    fun getValuesFlow(): Flow<Map<String, Any>>
}
