/*
 * Shows a client-sent image message in the event list. Data binding is wired once at creation to
 * this holder, the media view model and the lifecycle owner, and each bound client message is then
 * handed to the view model.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

class ClientImageViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: AgentMediaViewModel
) : ImageAttachmentViewHolder<ClientMessageEntry>(itemView, viewModel) {

    val imageViewModel = viewModel

    init {
        val binding = ItemClientImageBinding.bind(itemView)
        binding.holder = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun bind(item: ListItem3<EventListItem>) {
        val data = item.data
        // Items whose data is not a client message entry are ignored, leaving the view model as it
        // was.
        if (data is ClientMessageEntry) {
            imageViewModel.bind(data)
        }
    }
}
