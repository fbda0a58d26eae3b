package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/account_settings_part: the rows settings, rate us and feedback. */
class AccountSettingsPartBinding(
    private val rootView: LinearLayout,
    val settingsItem: SettingsItemBinding,
    val rateUsItem: SettingsItemBinding,
    val feedbackItem: SettingsItemBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountSettingsPartBinding {
            val root = inflater.inflate(R.layout.account_settings_part, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return AccountSettingsPartBinding(
                root,
                SettingsItemBinding.bind(root.findViewById(R.id.account_settings_settings_item)!!),
                SettingsItemBinding.bind(root.findViewById(R.id.account_settings_rate_us_item)!!),
                SettingsItemBinding.bind(root.findViewById(R.id.account_settings_feedback_item)!!),
            )
        }
    }
}
