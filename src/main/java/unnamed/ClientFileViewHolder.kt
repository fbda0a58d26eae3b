/*
 * Binds client file rows in an event list. The constructor attaches the layout binding to this
 * holder, the media view model and the lifecycle owner, and bind hands the entry to the view
 * model.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

class ClientFileViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: AgentMediaViewModel,
) : ImageAttachmentViewHolder<ClientMessageEntry>(itemView, viewModel) {

    init {
        DgItemClientFileBinding.bind(itemView)
            .apply {
                setHolder(this@ClientFileViewHolder)
                setViewModel(viewModel)
                setLifecycleOwner(lifecycleOwner)
            }
    }

    override fun bind(item: ListItem3<EventListItem>) {
        // Only ClientMessageEntry items reach the view model; any other entry type is ignored.
        when (val entry = item.data){
            is ClientMessageEntry -> {
                viewModel.bind(entry)
            }
        }
    }
}
