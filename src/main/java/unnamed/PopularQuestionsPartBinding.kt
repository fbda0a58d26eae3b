package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** Binding of layout/popular_questions_part, as PopularQuestionsBindingInflater builds it. */
class PopularQuestionsPartBinding(
    private val rootView: ConstraintLayout,
    val highestItem: HighestItemBinding,
    val popularQuestionsRecycler: RecyclerView,
    val questionListShimmer: ShimmerFrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** The row that the longest question sizes, under SupportPopularQuestionsFlowCollector's name. */
    val defaultPopularQuestion: HighestItemBinding get() = highestItem
}

/** Binding of layout/popular_question_item: one question's icon and text. */
class HighestItemBinding(
    private val rootView: LinearLayout,
    val popularQuestionIcon: ImageView,
    val popularQuestionText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View) = HighestItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.popular_question_icon)!!,
            view.findViewById(R.id.popular_question_item_text)!!,
        )
    }
}
