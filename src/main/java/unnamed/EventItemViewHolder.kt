/*
 * Binds an event row's layout to its view model and lifecycle owner once, at creation, then passes
 * each bound item's data to that same view model.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

class EventItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    val viewModel: EventItemViewModel
) : BaseViewHolder<EventListItem>(itemView) {

    init {
        EventItemBinding
            .bind(itemView)
            .apply { setViewModel(viewModel) }
            .apply { setLifecycleOwner(lifecycleOwner) }
    }

    override fun bind(item: ListItem3<EventListItem>) {
        val entryItem = item.data
        // Items whose data is not an EventEntry leave the view model unchanged.
        if (entryItem is EventEntry) {
            viewModel.bind(entryItem)
        }
    }
}
