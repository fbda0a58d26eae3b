/*
 * Tailors the asset provider so that availability and score both follow an asset's bet-time
 * availability, while names come straight from the api model. Availability uses the given duration
 * or, when it is null, the current selection. Score maps unavailable times to -1 and otherwise
 * uses the turbo profit.
 */
package unnamed

import com.api.core.backend.repositories.assets.models.AssetTime
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import java.util.Locale

class TradingAssetsProviderImpl(
    appData: AppData,
    private val timeSelectionsProvider: TimeSelectionsProvider,
    tradingCurrentAsset: CurrentAssetProvider,
    currentIndicatorProvider: CurrentIndicatorProvider,
    betDurationUseCase: BetDurationUseCase,
    assetUseCase: AssetUseCase
) : TradingAssetsProvider(
    appData, timeSelectionsProvider, tradingCurrentAsset, currentIndicatorProvider,
    betDurationUseCase, assetUseCase
) {
    override suspend fun checkAsset(asset: TradingAsset, betDurationSelection: BetDurationSelection?): Boolean {
        // With a null duration, the check runs against the selection that timeSelectionsProvider
        // currently holds.
        val time = betDurationSelection ?: timeSelectionsProvider.getSelection()
        return asset.isTimeAvailable(time)
    }

    override fun directionName(params: CalculationRequest): String {
        // Directions are named by the asset code, while assetName uses the display name.
        return params.asset.api.code
    }

    override fun assetName(api: PlatformAssetApi): String = api.name

    /** A minute, in seconds, like the bet time's own fallback. */
    override fun defaultDuration(): Int = 60

    fun getNotLoadedIconRes(): Int {
        return DrawableIds.ic_trading_asset_not_loaded_icon
    }

    fun getAssetIconUrl(platformAsset: PlatformAssetApi): String {
        // Locale.ENGLISH keeps uppercasing the same on every device locale, for example for a
        // Turkish dotted i.
        return "https://cdn.example/icons/assets/${platformAsset.code.uppercase(Locale.ENGLISH)}.svg"
    }

    override fun score(asset: TradingAsset, time: BetDurationSelection): Int {
        // Both fallbacks return the same -1, so a caller can't tell the two cases apart.
        return if (asset.isTimeAvailable(time)) {
            // Gives -1 when the time is unavailable or the asset has no turbo payout.
            asset.api.getTimeAvailability(AssetTime.Turbo).profit ?: -1
        } else -1
    }
}
