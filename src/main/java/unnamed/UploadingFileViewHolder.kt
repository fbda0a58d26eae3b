/*
 * Shows an uploading-file list row. The binding gets the view model and lifecycle owner once, at
 * construction, and is then reused across binds.
 */
package unnamed

import android.view.View

import androidx.lifecycle.LifecycleOwner

class UploadingFileViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: UploadStateViewModel,
) : BaseViewHolder<EventListItem>(itemView) {

    init {
        DgItemUploadingFileBinding.bind(itemView).apply {
            executePendingBindings()
            setViewModel(viewModel)
            setLifecycleOwner(lifecycleOwner)
        }
    }

    override fun bind(item: ListItem3<EventListItem>) {
        // Only UploadingFileEntry data reaches the view model; any other item leaves it showing
        // the previous entry.
        when (val data = item.data) {
            is UploadingFileEntry -> {
                viewModel.bind(data)
            }
            else -> Unit
        }
    }
}
