package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A trading asset row's views (root, icon, title, payout percents, container), built by its BindingProvider. */
interface ItemHolder : BindingProvider {
    fun getRoot(): View

    fun getIcon(): ImageView

    fun getTitle(): TextView

    fun getPercents(): TextView

    fun getContainer(): LinearLayout

    /** The row's content: its container, which the trading assets list dims for an unavailable asset. */
    override val contentView: View get() = getContainer()

    fun onAttach()
}
