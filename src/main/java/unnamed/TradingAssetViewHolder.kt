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
            isSelected: Boolean,
            isEnabled: Boolean
        ): Int {
            // Order matters: unselected rows are grey whatever the percentage, and enabled
            // selected rows ignore the percentage.
            return when {
                !isSelected -> context.getColor(R.color.textGrey)
                isEnabled -> ContextCompat.getColor(
                    context,
                    R.color.percentsTextColorSelected
                )
                // Ranges are only consulted for selected, disabled rows; a null percentage falls
                // through to grey.
                percentage != null && highPercentsRange.contains(percentage) -> context.getColor(
                    R.color.percentsTextBestColor
                )
                percentage != null && midPercentsRange.contains(percentage) -> context.getColor(R.color.white)
                else -> context.getColor(R.color.textGrey)
            }
        }
    }
}
