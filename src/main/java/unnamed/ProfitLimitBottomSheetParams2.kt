/*
 * Carries title and description string resources with their interpolated text plus a completion
 * callback; toString prints all five values under the ProfitLimitBottomSheetParams label.
 */
package unnamed

import androidx.annotation.StringRes

data class ProfitLimitBottomSheetParams2(
    @StringRes val titleResId: Int,
    val titleInterpolatedValue: String,
    @StringRes val descriptionResId: Int,
    val descriptionInterpolatedValue: String,
    val onCompleteClick: () -> Unit,
) {
    override fun toString(): String =
        "ProfitLimitBottomSheetParams(titleResId=$titleResId, titleInterpolatedValue=$titleInterpolatedValue, " +
            "descriptionResId=$descriptionResId, descriptionInterpolatedValue=$descriptionInterpolatedValue, " +
            "onCompleteClick=$onCompleteClick)"
}
