package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/support_fragment: the placeholders the support screen puts its parts in, in
 * the order they are shown.
 */
class SupportFragmentBinding(
    private val rootView: NestedScrollView,
    val needHelpPlaceholder: FrameLayout,
    val faqPlaceholder: FrameLayout,
    val popularQuestionsPlaceholder: FrameLayout,
    val issueCategoriesPlaceholder: FrameLayout,
    val tutorialsPlaceholder: FrameLayout,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SupportFragmentBinding {
            val root = inflater.inflate(R.layout.support_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): SupportFragmentBinding {
            fun frame(id: Int): FrameLayout = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return SupportFragmentBinding(
                view as NestedScrollView,
                frame(R.id.need_help_placeholder),
                frame(R.id.faq_placeholder),
                frame(R.id.popular_questions_placeholder),
                frame(R.id.issue_categories_placeholder),
                frame(R.id.tutorials_placeholder),
            )
        }
    }
}
