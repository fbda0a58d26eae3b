package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest

/** Stops the live values of an asset that the chart subscribed to. */
interface UnsubscribeFromValueUpdatesUseCase {
    suspend fun unsubscribe(assetId: String)
}

/** Unsubscribes through the trading backend, the way SubscribeToValueUpdatesUseCaseBase subscribes. */
class UnsubscribeFromValueUpdatesUseCaseImpl(
    private val tradingRepository: TradingRepository,
) : UnsubscribeFromValueUpdatesUseCase {
    override suspend fun unsubscribe(assetId: String) {
        tradingRepository.unsubscribeFromTradingPoints(CommonGetBetRequest(assetId))
    }
}
