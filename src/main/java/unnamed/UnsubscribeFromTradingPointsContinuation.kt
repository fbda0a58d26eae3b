/*
 * Wraps an unsubscribe-from-trading-points request as a suspend function object, so calling it
 * converts the stored common request and sends it through the repository's data source with the
 * fixed token argument.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.welmefen.core.backend.modelsRequest.GetBetSupportingRequestImpl

class UnsubscribeFromTradingPointsContinuation(
    private val tradingRepositoryImpl: TradingRepositoryImpl,
    private val request: CommonGetBetRequest,
) : suspend () -> Unit {

    override suspend fun invoke() {
        tradingRepositoryImpl.tradingDataSource.unsubscribeFromTradingPoints.sendAwaitWithToken(
            "9",
            GetBetSupportingRequestImpl.fromCommon(request)
        )
    }
}
