/*
 * A view holder for image entries that can share the loaded image or open it in a viewer. Both
 * actions run only when the view model's media state is Success; in any other state they do
 * nothing.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.fensanix.sdk.ui.imageviewer.ImageViewerActivity

open class ImageAttachmentViewHolder<T : ClientEntryBase>(
    itemView: View,
    val viewModel: MediaEntryViewModel<T>,
) : EntryViewHolder<T>(itemView, viewModel) {

    fun shareImage() {
        // The state is read once, so a load that finishes after this call has no effect on it.
        val mediaState = viewModel.mediaState.getValue()
        if (mediaState is MediaState.Success) {
            ShareHelper.shareFile(context, mediaState.media.path, mediaState.media.name)
        }
    }

    fun openImageViewer() {
        val mediaState = viewModel.mediaState.getValue()
        if (mediaState is MediaState.Success) {
            // The image is passed to the viewer as a file path and a name, not as image data.
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("path", mediaState.media.path)
            intent.putExtra("name", mediaState.media.name)
            context.startActivity(intent)
        }
    }
}
