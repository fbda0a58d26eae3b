package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/item_account (AccountItemHolder binds it); the row itself is also
 * [accountContainer].
 */
class AccountItemViewBinding(
    private val rootView: LinearLayout,
    val accountBalance: TextView,
    val accountContainer: LinearLayout,
    val accountCurrency: TextView,
    val accountIcon: AppCompatImageView,
    val accountName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
