package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/account_fragment: the account screen's part placeholders, top to bottom (main
 * info, balance, settings, logout).
 */
class AccountFragmentBinding(
    private val rootView: ScrollView,
    val accountMainInfoPartPlaceholder: FrameLayout,
    val accountBalancePartPlaceholder: FrameLayout,
    val accountSettingsPlaceholder: FrameLayout,
    val accountLogoutPartPlaceholder: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): AccountFragmentBinding =
            bind(inflater.inflate(R.layout.account_fragment, parent, attachToParent))

        fun bind(view: View): AccountFragmentBinding = AccountFragmentBinding(
            view as ScrollView,
            view.findViewById(R.id.account_main_info_part_placeholder)!!,
            view.findViewById(R.id.account_balance_part_placeholder)!!,
            view.findViewById(R.id.account_settings_placeholder)!!,
            view.findViewById(R.id.account_logout_part_placeholder)!!,
        )
    }
}
