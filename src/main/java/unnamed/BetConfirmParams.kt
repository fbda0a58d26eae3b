/*
 * Carries what a bet confirmation needs: a title from resource ids or strings, the bet's details,
 * the one-click flag, and suspend callbacks for confirm and switch changes.
 */
package unnamed

import kotlin.time.Duration

internal data class BetConfirmParams(
    val titleIconId: Int?,
    val titleIconUrl: String?,
    val titleTextId: Int?,
    val titleTextStr: String?,
    val titleTextPercent: String?,
    val amount: String,
    val betDuration: Duration,
    val strategy: ListItemModel?,
    val indicator: IndicatorDescriptor,
    val mode: BetMode,
    val oneClickDealsEnabled: Boolean,
    val onConfirmClick: suspend () -> Unit,
    val onSwitchCheckedChangeListener: suspend (Boolean) -> Unit
)
