package unnamed

import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.PairUnavailableError

/**
 * The outcome of preparing the rate before a bet.
 */
sealed interface RateSetupResult {
    object Success : RateSetupResult

    class Failure(val error: BetErrorResponse) : RateSetupResult

    class PairUnavailable(val error: PairUnavailableError) : RateSetupResult
}
