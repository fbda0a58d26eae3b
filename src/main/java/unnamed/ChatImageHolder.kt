package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The image loader's target (coil's), under the name the chat's image rows take it by. */
typealias ImageTarget = coil.target.Target

/**
 * The views of one chat image row that a load updates: the image, the overlay shown while it loads,
 * and the error icon and text shown when it fails (a row may lack any but the image).
 */
class ImageHolder(
    val imageView: ImageView,
    val overlayView: View?,
    val errorIconView: View?,
    val errorTextView: TextView?,
)
