package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * The support tab's need-help part: a title over the chat-with-support card with its unread
 * counter (NeedHelpFlowCollector styles the card, NeedHelpVisibilityCollector shows the counter).
 * A subclass gives its view model.
 */
abstract class SupportNeedHelpPartBase : BaseBindingFragment<BaseViewModel, SupportNeedHelpBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SupportNeedHelpBinding =
        SupportNeedHelpBinding::inflate

    /** The view's binding, as the counter's collector asks for it. */
    fun binding(): SupportNeedHelpBinding = binding

    /** A dimension of the app's resources in whole pixels. */
    fun getDimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

    /** The colour that the theme's attribute [attr] holds. */
    fun getColorByAttr(@AttrRes attr: Int): Int {
        val value = TypedValue()
        requireContext().theme.resolveAttribute(attr, value, true)
        return value.data
    }
}

/** Binding of the chat-with-support card (its root). */
class NeedHelpCardBinding(private val rootView: MaterialCardView) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}

/** Binding of the card's content: the unread messages' counter. */
class CrispChatWithSupportBinding(
    private val rootView: LinearLayout,
    val crispChatWithSupportSurfaceCounter: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** Binding of layout/support_need_help_part: the title, the card and its content. */
class SupportNeedHelpBinding(
    private val rootView: ConstraintLayout,
    val needHelpTitle: TextView,
    val card: NeedHelpCardBinding,
    val crispChatWithSupport: CrispChatWithSupportBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SupportNeedHelpBinding {
            val view = inflater.inflate(R.layout.support_need_help_part, parent, false)
            if (attachToParent) parent?.addView(view)
            return SupportNeedHelpBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.need_help_title)!!,
                NeedHelpCardBinding(view.findViewById(R.id.need_help_card)!!),
                CrispChatWithSupportBinding(
                    view.findViewById(R.id.chat_with_support_surface_container)!!,
                    view.findViewById(R.id.crisp_chat_with_support_surface_counter)!!,
                ),
            )
        }
    }
}
