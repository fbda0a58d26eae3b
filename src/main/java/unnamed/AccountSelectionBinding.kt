package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The robot tab's account selection (account_selection): the demo and real cards, the switcher and the deposit button. */
class AccountSelectionBinding(
    private val rootView: LinearLayout,
    val accountSelectionTitle: TextView,
    val demoAccountCard: AccountCardBinding,
    val realAccountCard: AccountCardBinding,
    val multipleAccountSelectionSwitcherContainer: View,
    val multipleAccountValueShimmer: View,
    val depositBtn: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountSelectionBinding {
            val view = inflater.inflate(R.layout.account_selection, parent, false)
            if (attachToParent) parent!!.addView(view)
            return AccountSelectionBinding(
                view as LinearLayout,
                view.findViewById(R.id.account_selection_title)!!,
                AccountCardBinding.bind(view.findViewById(R.id.demo_account_card)!!),
                AccountCardBinding.bind(view.findViewById(R.id.real_account_card)!!),
                view.findViewById(R.id.multiple_account_selection_switcher_container)!!,
                view.findViewById(R.id.multiple_account_value_shimmer)!!,
                view.findViewById(R.id.deposit_btn)!!,
            )
        }
    }
}

/** One account card (account_card): the card, its check mark, title and amount. */
class AccountCardBinding(
    val card: MaterialCardView,
    val checkBox: CheckBox,
    val title: TextView,
    val accountValue: TextView,
) : ViewBinding {
    override fun getRoot(): View = card

    companion object {
        @JvmStatic
        fun bind(view: View): AccountCardBinding = AccountCardBinding(
            view as MaterialCardView,
            view.findViewById(R.id.account_check_box)!!,
            view.findViewById(R.id.account_title)!!,
            view.findViewById(R.id.account_value)!!,
        )
    }
}
