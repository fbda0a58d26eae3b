/*
 * List adapter that builds an OfflineViewHolder for each offline-message row layout.
 */
package unnamed

import android.view.View

class OfflineMessageAdapter(
) : BaseListAdapter<EventListItem>(
    14,
    R.layout.dg_item_offline_message
) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> {
        return OfflineViewHolder(itemView)
    }
}
