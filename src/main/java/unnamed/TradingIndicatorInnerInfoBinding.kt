package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/trading_indicator_inner_info, the indicator's info block in the indicator list.
 */
class TradingIndicatorInnerInfoBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The indicator selection's row: the indicator's title, its settings button and details icon. */
    val indicatorTitle: TextView get() = rootView.findViewById(R.id.indicator_title)!!
    val indicatorSettings: TextView get() = rootView.findViewById(R.id.indicator_settings)!!
    val indicatorDetails: ImageView get() = rootView.findViewById(R.id.indicator_details)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TradingIndicatorInnerInfoBinding =
            bind(inflater.inflate(LayoutResources.trading_indicator_inner_info, parent, attachToParent))

        fun bind(view: View): TradingIndicatorInnerInfoBinding = TradingIndicatorInnerInfoBinding(view as LinearLayout)
    }
}
