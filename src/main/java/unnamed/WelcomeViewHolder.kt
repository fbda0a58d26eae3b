/*
 * Sets the welcome text from the configured message resource, or from the placeholder string when
 * none is configured; a missing welcome view throws NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.TextView

class WelcomeViewHolder(itemView: View) : BaseViewHolder<EventListItem>(itemView) {

    init {
        val welcome: TextView = itemView.findViewById(R.id.welcome)!!
        welcome.text =
            context.getString(ChatSdk.config.welcomeMessageRes ?: R.string.welcome_message_placeholder)
    }

}
