package unnamed

import android.view.View

internal class ClientImageAdapterDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: FragmentProvider<AgentMediaViewModel2>
) : BaseListAdapter<EventListItem>(
    7,
    LayoutRes.dg_item_client_image
) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> {
        // Every view holder created asks the provider for its view model again.
        return ClientImageViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }
}
