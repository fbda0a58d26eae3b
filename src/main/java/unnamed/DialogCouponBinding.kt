package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/dialog_coupon, the coupon's dialog. */
class DialogCouponBinding private constructor(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val couponText: TextView,
    val activeBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCouponBinding {
            val root = inflater.inflate(R.layout.dialog_coupon, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) = DialogCouponBinding(
            root as LinearLayout, root.findViewById(R.id.icon)!!, root.findViewById(R.id.title)!!, root.findViewById(R.id.subtitle)!!,
            root.findViewById(R.id.coupon_text)!!, root.findViewById(R.id.active_btn)!!,
        )
    }
}
