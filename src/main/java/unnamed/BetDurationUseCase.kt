package unnamed

import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * The bet duration the user has selected.
 */
interface BetDurationUseCase {
    val durationFlow: Flow<Duration>
}
