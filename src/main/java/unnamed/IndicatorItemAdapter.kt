/*
 * Shows indicators with their parameters in a RecyclerView and forwards four kinds of clicks to
 * the callbacks given at construction. Each view holder wraps a binding provider that the factory
 * returns and that is inflated into the parent. Each bind wraps the callbacks so they receive the
 * bound item's indicator. List updates go through the shared diff callback, which matches rows by
 * indicator id and rebinds when items compare unequal.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class IndicatorItemAdapter(
    private val bindingProviderFactory: BindingProviderBase,
    private val onClick: (IndicatorDescriptor) -> Unit,
    private val onShowDetailsClick: (IndicatorDescriptor) -> Unit,
    private val onEditClick: (IndicatorDescriptor) -> Unit,
    private val onAiActivateClick: (IndicatorDescriptor) -> Unit
) : ListAdapter<IndicatorWithParams, RecyclerView.ViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder, which only ever builds IndicatorItemViewHolder.
        val holder = holder as IndicatorItemViewHolder
        val item: IndicatorWithParams = getItem(position)
        val indicator = item.indicator
        // The indicator is captured on each bind, so a recycled holder's callbacks report the item
        // it was last bound to.
        holder.bind(
            indicator,
            item.params,
            item.showButtons,
            onClick = fun() {
                onClick(indicator)
            },
            onShowDetailsClick = fun() {
                onShowDetailsClick(indicator)
            },
            onEditClick = fun() {
                onEditClick(indicator)
            },
            onAIActivateClick = fun() {
                onAiActivateClick(indicator)
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bindingProvider =
            bindingProviderFactory.bind(IndicatorItemBindingProviderApi::class) as IndicatorItemBindingProviderApi<*>
        bindingProvider.inflate(parent)
        return IndicatorItemViewHolder(bindingProvider)
    }

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<IndicatorWithParams>() {
            override fun areItemsTheSame(
                oldItem: IndicatorWithParams,
                newItem: IndicatorWithParams
            ): Boolean {
                // Identity uses only the id, so an indicator that changed but kept its id counts
                // as the same row and is rebound in place.
                return oldItem.indicator.id == newItem.indicator.id
            }

            override fun areContentsTheSame(
                oldItem: IndicatorWithParams,
                newItem: IndicatorWithParams
            ): Boolean {
                // Relies on IndicatorWithParams equals; any difference, including showButtons,
                // triggers a rebind.
                return oldItem == newItem
            }
        }
    }

}
