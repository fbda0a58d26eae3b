/*
 * Immutable data class that bundles a coroutine scope, two display strings, a resource id, a count
 * and two click callbacks.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

data class ProfitLimitWithActivationBottomSheetParams(
    val coroutineScope: CoroutineScope,
    val progressBarAmount: String,
    val descriptionResId: Int,
    val descriptionInterpolatedValue: String,
    val dialogsInRowCount: Int,
    val onLaterClick: () -> Unit,
    val onActivateClick: () -> Unit
)
