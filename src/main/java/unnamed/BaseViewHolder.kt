package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds data of a model [T] to its [itemView].
*/
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The default does nothing; subclasses override it to render the item.
     */
    open fun bind(item: ListItem3<T>) {
        // no-op
    }

    val context: Context get() = itemView.context
}
