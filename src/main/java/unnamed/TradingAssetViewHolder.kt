package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class TradingAssetViewHolder(
    val tradingAssetBindingProvider: TradingAssetBindingProvider,
    val onItemClick: (TradingAsset) -> Unit
) : RecyclerView.ViewHolder(tradingAssetBindingProvider.rootView()) {

    companion object {

        @JvmField
        val highPercentsRange = Logger2(80, 100)

        @JvmField
        val midPercentsRange = Logger2(50, 79)

        @JvmStatic
        fun getPercentsTextColor(
            context: Context,
            percentage: Int?,
            hasPayout: Boolean,
            isSelected: Boolean
        ): Int {
            // Order matters: rows without a payout are grey whatever the percentage, and
            // selected rows with a payout ignore the percentage.
            return when {
                !hasPayout -> context.getColor(R.color.textGrey)
                isSelected -> ContextCompat.getColor(
                    context,
                    R.color.percentsTextColorSelected
                )
                // Ranges are only consulted for unselected rows with a payout; a null percentage
                // falls through to grey.
                percentage != null && highPercentsRange.contains(percentage) -> context.getColor(
                    R.color.percentsTextBestColor
                )
                percentage != null && midPercentsRange.contains(percentage) -> context.getColor(R.color.white)
                else -> context.getColor(R.color.textGrey)
            }
        }
    }
}
