package unnamed

import com.api.core.backend.repositories.assets.models.AssetTime
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import java.util.Locale

/**
 * A platform asset as the robot trades it: its display name, its default bet time and whether the
 * user has picked it; the assets sheet (TradingAssetsBottomSheetViewModelBase) copies it with
 * [isCurrent] (the asset the robot trades now) and [isSelected] set for its rows.
 */
data class TradingAsset(
    val api: PlatformAssetApi,
    val name: String,
    val time: Int,
    val isCurrent: Boolean = false,
    var isSelected: Boolean = false,
) {
    /** The platform asset, under the names the asset rows read it by. */
    val asset: PlatformAssetApi get() = api
    val platformAsset: PlatformAssetApi get() = api

    /** The asset's code, which tells assets apart in the sheet and the robot's asset part. */
    val id: String get() = api.code

    /** The code again, as the set-robot-params dialog shows it. */
    fun assetCode(): String = api.code

    /** The asset's icon, from its code (as TradingAssetsProviderImpl.getAssetIconUrl). */
    val iconUrl: String get() = "https://cdn.example/icons/assets/${api.code.uppercase(Locale.ENGLISH)}.svg"

    /** The turbo payout in percent, null where the platform gives none. */
    val payout: Int? get() = api.getTimeAvailability(AssetTime.Turbo).profit

    /** The payout as the row shows it ("82%"), null without one. */
    val subtitle: String? get() = payout?.let { "$it%" }

    /** Whether the platform trades the asset now. */
    val isAvailable: Boolean get() = api.isEnabled

    /** The binary payout as the robot's asset part shows it for binary times, null without one. */
    fun primaryLabel(): String? = api.getTimeAvailability(AssetTime.Binary).profit?.let { "$it%" }

    /** The turbo payout as the robot's asset part shows it for the other times. */
    fun secondaryLabel(): String? = subtitle

    /** Whether the asset pays out on bets of time's kind (binary or turbo). */
    fun isTimeAvailable(time: BetDurationSelection): Boolean =
        api.getTimeAvailability(if (time.isBinary) AssetTime.Binary else AssetTime.Turbo).isAvailable
}
