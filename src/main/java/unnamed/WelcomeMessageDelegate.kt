/*
 * Creates WelcomeViewHolder instances for rows using dg_item_welcome_message, passing 4 to
 * BaseListAdapter.
 */
package unnamed

import android.view.View

internal class WelcomeMessageDelegate : BaseListAdapter<EventListItem>(4, R.layout.dg_item_welcome_message) {

    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = WelcomeViewHolder(itemView)
}
