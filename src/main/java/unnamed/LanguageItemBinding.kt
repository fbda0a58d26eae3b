package unnamed

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/item_language (LanguageItemViewHolder binds it); the row itself is also
 * [languageRoot].
 */
class LanguageItemBinding(
    private val rootView: ConstraintLayout,
    val languageIcon: AppCompatImageView,
    val languageName: TextView,
    val languageRoot: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
