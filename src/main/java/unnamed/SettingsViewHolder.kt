/*
 * Adapts a settings item binding to SettingsItemView by returning its icon and its header and
 * description text views, with no logic of its own.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView

class SettingsViewHolder(private val binding: SettingsItemBinding) : SettingsItemView {

    override fun getIcon(): ImageView = binding.icSettingsItem

    override fun getHeaderText(): TextView = binding.settingsHeaderText

    override fun getDescriptionText(): TextView = binding.settingsDescriptionText

}
