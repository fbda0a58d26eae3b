package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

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

    /** The selected indicator's name once, then the flow ends (the selection compares it). */
    fun currentIndicatorKeys(): Flow<String> = flow { emit(selectedIndicatorFlow().first()) }

    /**
     * Stores the indicator as the selected one; a store that hangs is given up after
     * SELECT_TIMEOUT_MS (the first commit names the timeout, not its length).
     */
    suspend fun selectWithTimeout(indicator: IndicatorDescriptor) {
        withTimeoutOrNull(SELECT_TIMEOUT_MS) { preferencesRepository.execute(this@IndicatorUseCase) { indicator.name } }
    }

    /** Reloads, then runs block. */
    suspend fun reloadWith(block: suspend () -> Unit) {
        reload()
        block()
    }

    private companion object {
        const val SELECT_TIMEOUT_MS = 5_000L
    }
}
