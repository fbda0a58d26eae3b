package unnamed

import com.api.core.backend.repositories.assets.models.AssetTime
import com.api.core.backend.repositories.assets.models.PlatformAssetApi

/**
 * A platform asset as the robot trades it: its display name, its default bet time and whether the
 * user has picked it.
 */
data class TradingAsset(
    val api: PlatformAssetApi,
    val name: String,
    val time: Int
) {
    var isSelected: Boolean = false

    /** Whether the asset pays out on bets of time's kind (binary or turbo). */
    fun isTimeAvailable(time: BetDurationSelection): Boolean =
        api.getTimeAvailability(if (time.isBinary) AssetTime.Binary else AssetTime.Turbo).isAvailable
}
