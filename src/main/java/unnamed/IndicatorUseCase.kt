package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The indicator the robot trades by, kept across starts by its catalog name
 * (IndicatorDescriptor.name). While none is stored it reads as the flags' default indicator.
 */
class IndicatorUseCase(
    private val preferencesRepository: PreferencesRepository,
    private val featureFlagValueManager: FeatureFlagValueManager,
) : KeyedUseCase<String> {
    override val keyName: String = "selected_indicator"
    override val key = PreferenceKeys.stringKey(keyName)
    override val defaultValue: String = ""

    /** The selected indicator's name on each change; waits for the flags while none is stored. */
    fun selectedIndicatorFlow(): Flow<String> =
        preferencesRepository.observe(this).map { it.ifEmpty { featureFlagValueManager.getDefaultIndicator() } }

    /** A stored indicator the flags now block or hide gives way to the first allowed one of their order. */
    suspend fun reload() {
        val stored = preferencesRepository.observe(this).first()
        if (stored.isEmpty()) return
        val allowed = featureFlagValueManager.resolveIndicator(
            stored, FeatureFlag.BLOCKED_INDICATORS, FeatureFlag.HIDDEN_INDICATORS, FeatureFlag.INDICATOR_ORDER, ""
        )
        if (allowed != stored) preferencesRepository.execute(this) { allowed }
    }

    /** Reloads, then runs block. */
    suspend fun reloadWith(block: suspend () -> Unit) {
        reload()
        block()
    }
}
