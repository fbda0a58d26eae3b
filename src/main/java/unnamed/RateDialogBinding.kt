package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.base.feature.alertdialog.screen.StarViewGroup

/** Binding of layout/rate_dialog, the app's rating dialog. */
class RateDialogBinding private constructor(
    private val rootView: LinearLayout,
    val ratingBar: StarViewGroup,
    val activeBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RateDialogBinding {
            val root = inflater.inflate(R.layout.rate_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) = RateDialogBinding(
            root as LinearLayout, root.findViewById(R.id.rating_bar)!!, root.findViewById(R.id.active_btn)!!,
        )
    }
}
