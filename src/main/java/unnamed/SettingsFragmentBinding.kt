package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.api.resources.CenteredToolbar

/**
 * Binding of layout/settings_fragment: the toolbar, the language row and the two one-click
 * switches (deals, robot stop).
 */
class SettingsFragmentBinding(
    private val rootView: LinearLayout,
    val centeredToolbar: CenteredToolbar,
    val changeLanguageBtn: LanguageButtonBinding,
    val oneClickDealView: SettingsSwitchItemBinding,
    val oneClickStopRobot: SettingsSwitchItemBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingsFragmentBinding =
            bind(inflater.inflate(R.layout.settings_fragment, parent, attachToParent))

        fun bind(view: View): SettingsFragmentBinding = SettingsFragmentBinding(
            view as LinearLayout,
            view.findViewById(R.id.centered_toolbar)!!,
            LanguageButtonBinding.bind(view.findViewById(R.id.change_language_btn)!!),
            SettingsSwitchItemBinding.bind(view.findViewById(R.id.one_click_deals_view)!!),
            SettingsSwitchItemBinding.bind(view.findViewById(R.id.one_click_stop_view)!!),
        )
    }
}
