package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The change-language screen's list: [renderer] is the recycler's adapter, which the list
 * collectors hand each new language list.
 */
class ChangeLanguagePresenter(val renderer: LanguageListAdapter)

/**
 * Rows of languages (flag and name, the chosen one in bold); a tap on a row reports its language
 * to [onSelect].
 */
class LanguageListAdapter(
    private val onSelect: (FeatureFlag2) -> Unit
) : RecyclerView.Adapter<LanguageListAdapter.Row>() {
    private var items: List<FeatureFlag2> = emptyList()

    /** Shows [list]'s languages in its order; other elements are skipped. */
    fun setItems(list: List<*>) {
        items = list.filterIsInstance<FeatureFlag2>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val item = LanguageItemViewHolder()
        return Row(item.onCreateView(LayoutInflater.from(parent.context), parent), item)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val language = items[position]
        holder.item.languageName.text = language.languageName
        holder.item.languageName.setTypeface(null, if (language.selected) Typeface.BOLD else Typeface.NORMAL)
        holder.item.languageIcon.setImageResource(language.icon)
        holder.item.languageRoot.setOnClickListener { onSelect(language) }
    }

    class Row(view: View, val item: LanguageItemView) : RecyclerView.ViewHolder(view)
}
