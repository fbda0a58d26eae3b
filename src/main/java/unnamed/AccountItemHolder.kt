/*
 * Inflates the account row layout, finds its balance, currency, icon and name views by ID and
 * keeps them in a binding that the overridden properties read. inflate must succeed before any
 * property is read, because each getter dereferences the binding with !!, and after clearBinding
 * the getters throw again. If a child view is missing, inflate throws and leaves the binding as it
 * was.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

class AccountItemHolder : AccountItemBinding {
    @JvmField
    var binding: AccountItemViewBinding? = null

    override val container: View
        get() = binding!!.accountContainer
    override val balance: TextView
        get() = binding!!.accountBalance
    override val currency: TextView
        get() = binding!!.accountCurrency
    override val icon: ImageView
        get() = binding!!.accountIcon
    override val title: TextView
        get() = binding!!.accountName

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.item_account, parent, false)
        // id holds the ID currently being looked up, so a failed search reports that view: if the
        // icon is absent, id is R.id.account_icon when the exception is thrown.
        var id = R.id.account_balance
        val accountBalance = CommonUtils.findChildViewById(view, id) as TextView?
        if (accountBalance != null) {
            val layout = view as LinearLayout
            id = R.id.account_currency
            val accountCurrency = CommonUtils.findChildViewById(view, id) as TextView?
            if (accountCurrency != null) {
                id = R.id.account_icon
                val accountIcon = CommonUtils.findChildViewById(view, id) as AppCompatImageView?
                if (accountIcon != null) {
                    id = R.id.account_name
                    val accountName = CommonUtils.findChildViewById(view, id) as TextView?
                    if (accountName != null) {
                        // The root LinearLayout is passed twice, once as the root and once as the
                        // container.
                        this.binding = AccountItemViewBinding(layout, accountBalance, layout, accountCurrency, accountIcon, accountName)
                        return layout
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun clearBinding() {
        binding = null
    }
}
