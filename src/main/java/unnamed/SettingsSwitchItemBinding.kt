package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/settings_switch_item: a settings row with a titled switch and its description.
 */
class SettingsSwitchItemBinding(
    private val rootView: LinearLayout,
    val titleSwitch: SwitchCompat,
    val description: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): SettingsSwitchItemBinding = SettingsSwitchItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.title_switch)!!,
            view.findViewById(R.id.description)!!,
        )
    }
}
