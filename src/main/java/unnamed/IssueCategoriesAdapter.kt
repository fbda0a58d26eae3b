package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem

/** The issue categories' list: each category's name; a tap hands the category and its position to [onClick]. */
class IssueCategoriesAdapter(
    private val onClick: (CommonQuestionCategoryItem, Int) -> Unit,
) : RecyclerView.Adapter<IssueCategoriesAdapter.Holder>() {

    var items: List<CommonQuestionCategoryItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.category_item_text)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.issue_category_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }
}

/** A category opens the chat with it as the subject. */
internal fun IssueCategoriesFragment.onQuestionCategoryClick(item: CommonQuestionCategoryItem) {
    viewModel.openCategory(item)
}

/** "View all" opens the knowledge base's page of all categories, under the part's title. */
internal fun IssueCategoriesFragment.onViewGroupClick(items: List<CommonQuestionCategoryItem>, title: String?) {
    viewModel.openAllCategories(title ?: getString(R.string.choose_issue_category))
}

/** The issue categories' part as its flow collector sees it: the adapter, made on first use. */
interface SupportIssueCategoriesPartBase {
    val categoriesState: Lazy<IssueCategoriesAdapter>
}
