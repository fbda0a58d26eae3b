package unnamed

import com.api.core.backend.repositories.assets.models.AssetTime
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * The three bet durations on offer ([duration1] to [duration3]); a subclass says which are open
 * for an asset ([lockTime]) and tells [lockListener] whether the selection had to move.
 */
abstract class TimeSelectionsProviderBase : TimeSelectionsProvider {
    val duration1: Duration = 1.minutes
    val duration2: Duration = 3.minutes
    val duration3: Duration = 5.minutes

    var lockListener: TimeLockListener = TimeLockListener { }

    abstract suspend fun lockTime(asset: TradingAsset)

    abstract fun reset()

    /** The selected duration; the first one while the stored duration is none of the three. */
    override suspend fun getSelection(): TimeSelection =
        getTimeSelections().let { list -> list.firstOrNull { it.isSelected } ?: list.first() }
}

/** Told after each lockTime whether the selected duration was moved off a closed one. */
fun interface TimeLockListener {
    fun onLockChanged(changed: Boolean)
}

/** An asset without a payout for binary (or turbo) bets has that duration closed. */
val PlatformAssetApi.isBinaryDisabled: Boolean get() = !getTimeAvailability(AssetTime.Binary).isAvailable
val PlatformAssetApi.isTurboDisabled: Boolean get() = !getTimeAvailability(AssetTime.Turbo).isAvailable
/** A disabled asset has the third duration closed too. */
val PlatformAssetApi.isTimeDisabled: Boolean get() = !isEnabled
