package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The bet duration the user has selected, stored in whole seconds under [key]. While none is
 * stored (or zero is, see [updateSelection]) it reads as [loadDefaultValue].
 */
abstract class BetDurationUseCase(private val preferencesRepository: PreferencesRepository) : KeyedUseCase<Int> {
    override val defaultValue: Int = 0

    /** The duration in seconds used while the user has selected none. */
    abstract suspend fun loadDefaultValue(): Int

    open val durationFlow: Flow<Duration> by lazy {
        preferencesRepository.observe(this).map { (it.takeIf { it > 0 } ?: loadDefaultValue()).seconds }
    }

    /** Stores the duration block returns; zero seconds clears the selection back to the default. */
    suspend fun updateSelection(block: suspend () -> Duration): OperationResult =
        preferencesRepository.execute(this) { block().inWholeSeconds.toInt() }
}
