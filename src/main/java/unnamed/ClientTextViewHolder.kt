package unnamed

import android.view.View
import android.widget.TextView

/** A text the user wrote: the text, and under it whether it is on its way, sent, read or failed. */
class ClientTextViewHolder(itemView: View) : BaseViewHolder<EventListItem>(itemView) {
    private val text = itemView.findViewById<TextView>(R.id.text)!!
    private val status = itemView.findViewById<TextView>(R.id.status)!!

    override fun bind(item: ListItem3<EventListItem>) {
        // Other rows are not the user's texts and leave the holder as it was.
        val (data, messageStatus) = when (val entry = item.data) {
            is SendingMessageEntry -> entry.message.data to entry.message.status
            is ClientMessageEntry -> entry.message.data to entry.message.status
            else -> return
        }
        text.text = data
        status.setText(
            when (messageStatus) {
                MessageStatus.Read -> R.string.message_status_read
                MessageStatus.Sending -> R.string.message_status_sending
                MessageStatus.Error -> R.string.message_status_error
                else -> R.string.message_status_sent
            }
        )
    }
}

/** The row kind of the user's texts. */
class ClientTextDelegate : BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_client_text) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = ClientTextViewHolder(itemView)

    companion object {
        const val VIEW_TYPE = 6
    }
}
