/*
 * Sets a list row's offline text from the configured business-hours message resource, or from a
 * placeholder resource when unset.
 */
package unnamed

import android.view.View
import android.widget.TextView

class OfflineViewHolder(itemView: View) : BaseViewHolder<EventListItem>(itemView) {
    init {
        itemView.findViewById<TextView>(R.id.offline)!!.text =
           context.getString(ChatSdk.config.businessHoursMessage ?: R.string.offline_message_placeholder)
    }
}
