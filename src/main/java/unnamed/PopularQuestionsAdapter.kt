package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem

/** The popular questions' row: each question's text; a tap hands the question and its position to [onClick]. */
class PopularQuestionsAdapter(
    private val onClick: (CommonPopularQuestionItem, Int) -> Unit,
) : ListAdapter<CommonPopularQuestionItem, PopularQuestionsAdapter.Holder>(DIFF) {

    class Holder(val binding: HighestItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [items] (SupportPopularQuestionsFlowCollector's name for submitList). */
    fun setItems(items: List<CommonPopularQuestionItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(HighestItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.popular_question_item, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.popularQuestionText.text = item.questionText
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CommonPopularQuestionItem>() {
            override fun areItemsTheSame(oldItem: CommonPopularQuestionItem, newItem: CommonPopularQuestionItem) =
                oldItem.questionUrl == newItem.questionUrl

            override fun areContentsTheSame(oldItem: CommonPopularQuestionItem, newItem: CommonPopularQuestionItem) = oldItem == newItem
        }
    }
}

/** Spaces a horizontal list's items: [between] between two, [border] before the first and after the last. */
class SpacingItemDecoration(
    context: android.content.Context,
    private val between: Int,
    private val border: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) border else between / 2
        outRect.right = if (position == last) border else between / 2
    }
}
