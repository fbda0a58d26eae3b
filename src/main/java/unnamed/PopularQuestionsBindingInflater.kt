/*
 * Inflates the popular-questions layout and binds it into a PopularQuestionsPartBinding, after
 * checking that each required child view exists. The lookups run in a fixed order, and the id
 * variable always holds the lookup in progress, so the first missing view is reported by its
 * resource name.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

object PopularQuestionsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PopularQuestionsPartBinding {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): PopularQuestionsPartBinding {
        // The view is inflated unattached and added to root only when attachToRoot is set; passing
        // attachToRoot with a null root throws.
        val view = inflater.inflate(R.layout.popular_questions_part, root, false)
        if (attachToRoot) {
            root!!.addView(view)
        }
        var id = R.id.highest_item
        val highestItem: HighestItemBinding?
        highestItem = CommonUtils.findChildViewById(view, id)?.let { childView ->
            HighestItemBinding.bind(childView)
        }
        // The how-can-we-help title and the popular-questions title must be present, but neither
        // is passed into the binding.
        if (highestItem != null) {
            id = R.id.how_can_we_help_title
            val howCanWeHelpTitle = CommonUtils.findChildViewById(view, id) as TextView?
            if (howCanWeHelpTitle != null) {
                id = R.id.popular_questions_recycler
                val popularQuestionsRecycler = CommonUtils.findChildViewById(view, id) as RecyclerView?
                if (popularQuestionsRecycler != null) {
                    id = R.id.popular_questions_title
                    val popularQuestionsTitle = CommonUtils.findChildViewById(view, id) as TextView?
                    if (popularQuestionsTitle != null) {
                        id = R.id.question_list_shimmer
                        val questionListShimmer = CommonUtils.findChildViewById(view, id) as ShimmerFrameLayout?
                        if (questionListShimmer!= null) {
                            return PopularQuestionsPartBinding(
                                view as ConstraintLayout,
                                highestItem,
                                popularQuestionsRecycler,
                                questionListShimmer,
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still names that lookup; for example, a
        // missing shimmer reports the question_list_shimmer resource name.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
