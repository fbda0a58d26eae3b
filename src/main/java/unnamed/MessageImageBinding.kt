/*
 * Data binding for a message image row. Changes are tracked in a bit set: 1 means the item's
 * states LiveData changed, 4 means a new item was set, and 8 means the first bind. executeBindings
 * takes and clears these bits under a lock, re-registers the states LiveData, and loads the image
 * URL. The ViewHolder used for loading is cached in the layout's tag. The request target and the
 * status views depend on whether the URL is a content URL.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.webkit.URLUtil
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData

class MessageImageBinding private constructor(
    cv: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : MessageImageBindingBase(cv, view, bindings[1] as ConstraintLayout) {

    /**
     * Starts at -1, meaning all bits, but init overwrites it with 8 before the first rebind.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Passes 7 and viewIdIndexes, whose ids map to slots 2 to 6. Slot 0 is the root and slot 1 is
     * the layout.
     */
    constructor(cv: DataBindingComponent?, view: View) : this(cv, view, ViewDataBinding.h(view, 7, viewIdIndexes))

    init {
        // Type checks of the bound child views
        bindings[2] as CardView
        // These casts only check types and their results are discarded. A wrong view type throws
        // ClassCastException during construction.
        bindings[4] as AppCompatImageView
        bindings[3] as AppCompatImageView
        bindings[5] as ProgressBar
        bindings[6] as AppCompatImageView
        (bindings[0] as ConstraintLayout).setTag(null)
        // The layout tag later holds the cached ViewHolder. Clearing it here means the first image
        // load creates a new one.
        this.layout.setTag(null)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        synchronized(this) {
            // Bit 8 lies inside the 0xd mask, so the first bind loads the states and the image
            // even before any item is set.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Local id 0 is the states LiveData registered in executeBindings. Any other id reports no
     * change.
     */
    override fun i(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeItemStates(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeItemStates(states: LiveData<*>?, fieldId: Int): Boolean {
        // Only BR._all marks bit 1. Other field ids return false and leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setItem(item: AgentStatesViewModel?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        // Sets bit 4 so the next bind reads states from the new item.
        notifyPropertyChanged(3)
        requestRebind()
    }

    protected override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Changes that arrive during this bind set fresh bits for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val item = this.item
        var fileItem: FileItem? = null
        // 0xd is 1|4|8. For example, after setItem the flags are 4, 4 and 0xd is 4, which is
        // nonzero, so states are re-registered.
        if ((dirtyFlags and 0xdL) != 0L) {
            val states = item?.states
            updateLiveDataRegistration(0, states)
            // The value must be a FileItem or null, otherwise the cast throws.
            fileItem = states?.value as FileItem?
        }

        if ((dirtyFlags and 0xdL) != 0L) {
            if (fileItem != null) {
                val url = fileItem.url
                if (url != null) {
                    val context = layout.context
                    // One ViewHolder is created per layout and then reused from the tag on later
                    // binds.
                    var viewHolder = layout.tag as ViewHolder?
                    if (viewHolder == null) {
                        viewHolder = ViewHolder(layout)
                        layout.tag = viewHolder
                    }
                    // Clears the previous drawable so it is not shown while the new request runs.
                    viewHolder.imageView.setImageDrawable(null)
                    val loader = ImageLoaders.get(viewHolder.imageView.context)
                    val requestBuilder = ImageRequest.Builder(viewHolder.imageView.context)
                    requestBuilder.data(url)

                    // For content URLs, the placeholder is visible only while the file is
                    // Uploading. The status icon shows sending or error depending on the state.
                    if (URLUtil.isContentUrl(url)) {
                        viewHolder.placeholder?.setVisibility(
                            if (fileItem.state is FileState.Uploading) View.VISIBLE else View.GONE
                        )
                        viewHolder.status?.setImageResource(
                            when (fileItem.state) {
                                is FileState.Uploading ->
                                    DrawableResources2.jivo_sdk_vic_message_status_sending
                                is FileState.Error ->
                                    DrawableResources2.jivo_sdk_vic_message_status_error
                            })
                        requestBuilder.target(LocalImageTarget(viewHolder, viewHolder, context, viewHolder))
                    } else {
                        // Other URLs use DrawableTarget and leave the placeholder and status views
                        // as they were.
                        requestBuilder.target(DrawableTarget(viewHolder, viewHolder, context, viewHolder))
                    }
                    loader.enqueue(requestBuilder.build())
                }
            }
        }
    }

    override fun o() {}

    companion object {

        /**
         * Maps child view ids to their slots in the bindings array.
         */
        private val viewIdIndexes = SparseIntArray()

        init {
            viewIdIndexes.put(R.id.cardView, 2)
            viewIdIndexes.put(R.id.image, 4)
            viewIdIndexes.put(R.id.placeholder, 3)
            viewIdIndexes.put(R.id.progress, 5)
            viewIdIndexes.put(R.id.status, 6)
        }
    }
}
