/*
 * Binds event-list items to the client-image layout, creating one ClientImageViewHolder per item
 * view.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

internal class ClientImageAdapterDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: FragmentProvider<AgentMediaViewModel>
) : BaseListAdapter<EventListItem>(
    7,
    R.layout.dg_item_client_image
) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> {
        // viewModelProvider.get() is called for each holder created.
        return ClientImageViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }
}
