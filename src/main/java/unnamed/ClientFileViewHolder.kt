package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding

class ClientFileViewHolder(
    itemView: View,
    lifecycleOwner: zx4,
    private val viewModel: AgentMediaViewModel,
) : ImageAttachmentViewHolder<ClientMessageEntry>(itemView, viewModel) {

    /**
     * The result is cast to DgItemClientFileBinding, so this layout must produce that binding
     * type.
     */
    init {
        (ViewDataBinding.d(R.layout.dg_item_client_file, itemView, null) as DgItemClientFileBinding)
            .apply {
                setHolder(this@ClientFileViewHolder)
                setViewModel(viewModel)
                m(lifecycleOwner)
            }
    }

    override fun bindItem(item: ListItem3<EventListItem>) {
        // Only ClientMessageEntry data is bound; other data types are ignored.
        when (val entry = item.data){
            is ClientMessageEntry -> {
                viewModel.bind(entry)
            }
        }
    }
}
