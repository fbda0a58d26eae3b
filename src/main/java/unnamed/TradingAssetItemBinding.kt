package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/** Binding of layout/item_trading_asset (TradingAssetItemHolder binds it): the row, its icon, name and payout. */
class TradingAssetItemBinding(
    private val rootView: LinearLayout,
    val allView: LinearLayout,
    val assetIcon: AppCompatImageView,
    val assetName: TextView,
    val assetPercents: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
