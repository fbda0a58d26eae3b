package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/settings_item: a settings row's icon, header and description. */
class SettingsItemBinding(
    private val rootView: LinearLayout,
    val icSettingsItem: ImageView,
    val settingsHeaderText: TextView,
    val settingsDescriptionText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): SettingsItemBinding = SettingsItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.ic_settings_item)!!,
            view.findViewById(R.id.settings_header_text)!!,
            view.findViewById(R.id.settings_description_text)!!,
        )
    }
}
