/*
 * A list adapter for view type 11 that uses the uploading-file layout and builds each view holder
 * with the shared lifecycle owner.
 */
package unnamed

import android.view.View

class UploadingFileItem(
    @JvmField val lifecycleOwner: ScreenLifecycleOwner,
    @JvmField val viewModelProvider: InstanceProvider<UploadStateViewModel>
) : BaseListAdapter<EventListItem>(
    11,
    R.layout.dg_item_uploading_file
) {
    /**
     * viewModelProvider.get() is called once for each view holder created, not each time a holder
     * is bound.
     */
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> =
        UploadingFileViewHolder(
            itemView,
            lifecycleOwner,
            viewModelProvider.get()
        )
}
