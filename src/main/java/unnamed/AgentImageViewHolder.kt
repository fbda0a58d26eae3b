/*
 * Binds the AgentImage layout to this holder, its view model and a lifecycle owner once at
 * construction. On each bind, it passes agent message entries to the view model.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

class AgentImageViewHolder(
        itemView: View,
        lifecycleOwner: LifecycleOwner,
        viewModel: AgentImageViewModel)
    : ImageAttachmentBaseViewHolder<AgentMessageEntry>(itemView, viewModel) {
    init {
        AgentImageBinding.bind(itemView).apply {
            holder = this@AgentImageViewHolder
            vm = viewModel
            this.lifecycleOwner = lifecycleOwner
        }
    }

    /**
     * Items whose data is not an AgentMessageEntry are ignored, so the view keeps its previous
     * binding.
     */
    override fun bind(item: ListItem3<EventListItem>) {

        (item.data as? AgentMessageEntry)?.let { viewModel.bind(it) }
    }


}
