package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** Binding of layout/account_main_info_part: the user's header (avatar, nickname, id) and the activation step card. */
class AccountMainInfoPartBinding(
    private val rootView: LinearLayout,
    val accountMainInfoHeaderClickableArea: View,
    val accountMainInfoAvatarImage: ShapeableImageView,
    val accountMainInfoNicknameText: TextView,
    val accountMainInfoIdValue: TextView,
    val accountMainInfoIndicatorIcon: ImageView,
    val accountMainInfoActivation: Activation,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The activation card, which the account's state hides once it is activated. */
    val errorLayout get() = accountMainInfoActivation

    val nickname get() = accountMainInfoNicknameText

    /** The activation step card: action, step counter, duration, image and progress. */
    class Activation(
        private val rootView: View,
        val mainInfoActivationStepActionText: TextView,
        val mainInfoActivationStepCounter: TextView,
        val mainInfoActivationStepDurationText: TextView,
        val mainInfoActivationStepImage: ImageView,
        val mainInfoActivationStepProgress: ProgressBar,
    ) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun bind(view: View) = Activation(
                view, view.findViewById<TextView>(R.id.main_info_activation_step_action_text)!!, view.findViewById<TextView>(R.id.main_info_activation_step_counter)!!,
                view.findViewById<TextView>(R.id.main_info_activation_step_duration_text)!!, view.findViewById<ImageView>(R.id.main_info_activation_step_image)!!,
                view.findViewById<ProgressBar>(R.id.main_info_activation_step_progress)!!,
            )
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountMainInfoPartBinding {
            val root = inflater.inflate(R.layout.account_main_info_part, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return AccountMainInfoPartBinding(
                root, root.findViewById<View>(R.id.account_main_info_header_clickable_area)!!, root.findViewById<ShapeableImageView>(R.id.account_main_info_avatar_image)!!,
                root.findViewById<TextView>(R.id.account_main_info_nickname_text)!!, root.findViewById<TextView>(R.id.account_main_info_id_value)!!,
                root.findViewById<ImageView>(R.id.account_main_info_indicator_icon)!!, Activation.bind(root.findViewById<View>(R.id.account_main_info_activation)!!),
            )
        }
    }
}
