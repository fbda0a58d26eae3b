package unnamed

import android.widget.ImageView
import android.widget.TextView

/**
 * Gives the settings row's icon, value text and title text through SettingsItemView, taking each
 * view straight from the binding.
 */
class SettingsItemViewImpl(
    private val binding: SettingsItemBinding
): SettingsItemView {
    override fun getSettingsIcon(): ImageView {
        return binding.settingsIcon
    }

    override fun getSettingsValueText(): TextView {
        return binding.settingsValueText
    }

    override fun getSettingsTitleText(): TextView {
        return binding.settingsTitleText
    }

}
