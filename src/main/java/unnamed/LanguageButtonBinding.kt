package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/language_button: the settings row showing the current language's flag and name.
 */
class LanguageButtonBinding(
    private val rootView: LinearLayout,
    val langIcon: ImageView,
    val languageBtnItemTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): LanguageButtonBinding = LanguageButtonBinding(
            view as LinearLayout,
            view.findViewById(R.id.lang_icon)!!,
            view.findViewById(R.id.language_btn_item_title)!!,
        )
    }
}
