package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder of ChatAdapter: binds a welcome chat message to its [itemView]. A null [payloads] is a
 * full bind; a list is a partial update.
 */
abstract class ChatViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, payloads: List<Any?>?)
}
