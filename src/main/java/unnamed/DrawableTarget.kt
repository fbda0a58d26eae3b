/*
 * Updates an ImageHolder's views as an image loads. onStart shows the overlay and hides the error
 * text. onSuccess hides the overlay and shows the drawable. onError shows the error icon, the
 * overlay and a common error message. Each callback reads its holder through a Ref when it is
 * called, so it updates whatever element the ref holds at that moment.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.jvm.internal.Ref

class DrawableTarget(
    private val loadingHolder: Ref.ObjectRef<ImageHolder>,
    private val errorHolder: Ref.ObjectRef<ImageHolder>,
    private val context: Context,
    private val successHolder: Ref.ObjectRef<ImageHolder>,
) : ImageTarget {

    override fun onSuccess(result: Drawable) {
        successHolder.element.overlayView?.isGone = true
        successHolder.element.imageView.setImageDrawable(result)
    }

    override fun onError(drawable: Drawable?) {
        errorHolder.element.errorIconView?.isVisible = true
        errorHolder.element.overlayView?.isVisible = true
        errorHolder.element.errorTextView?.text =
            context.getString(R.string.media_uploading_common_error)
        errorHolder.element.errorTextView?.isVisible = true
    }

    override fun onStart(placeholder: Drawable?) {
        loadingHolder.element.overlayView?.isVisible = true
        loadingHolder.element.errorTextView?.isGone = true
    }
}
