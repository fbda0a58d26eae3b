package unnamed

import android.widget.ImageView
import android.widget.TextView

/** A settings row's views, as the account settings part fills them. */
interface SettingsItemView {
    fun getIcon(): ImageView

    fun getHeaderText(): TextView

    fun getDescriptionText(): TextView
}
