/*
 * createView inflates the layout, keeps its binding and returns the root view, and destroyView
 * drops that binding again. getBinding is valid only between those two calls.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TradingIndicatorInfoBinder: ViewBindingHolder<TradingIndicatorInnerInfoBinding> {
    private var binding: TradingIndicatorInnerInfoBinding? = null

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        return TradingIndicatorInnerInfoBinding.bind(
            inflater.inflate(LayoutResources.trading_indicator_inner_info, group, false)
        ).also {
            binding = it
        }.root
    }

    override fun destroyView() {
        binding = null
    }

    override fun getBinding(): TradingIndicatorInnerInfoBinding {
        // The !! throws NullPointerException if this is called before createView or after
        // destroyView.
        return binding!!
    }

}
