/*
 * Inflates a language list item, checks that its icon, name and separator child views exist, and
 * keeps them in a nullable binding. onCreateView must run before any view property is read.
 * onDestroyView clears the binding, and any property read after that throws.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

class LanguageItemViewHolder(
) : LanguageItemView {

    private var _binding: LanguageItemBinding? = null

    private val binding: LanguageItemBinding
       get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.item_language, container, false)
        // Every required child view must be present, otherwise the missing id is reported
        var id = R.id.language_icon
        val languageIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (languageIcon != null) {
            id = R.id.language_name
            val languageName = ViewBindings.findChildViewById<TextView>(view, id)
            if (languageName != null) {
                // The root is cast to ConstraintLayout and passed twice to the binding, serving as
                // both root and languageRoot.
                val layout = view as ConstraintLayout
                id = R.id.language_separator
                // The separator is only checked for presence and is not stored in the binding.
                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                    _binding = LanguageItemBinding(layout, languageIcon, languageName, layout)
                    return layout
                }
            }
        }
        // id holds the last id that was looked up. For example, a missing name view leaves id at
        // language_name, so that name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        _binding = null
    }

    override val languageIcon: AppCompatImageView
        get() = binding.languageIcon

    override val languageRoot: ConstraintLayout
        get() = binding.languageRoot

    override val root: ConstraintLayout
        get() = binding.root

    override val languageName: TextView
        get() = binding.languageName
}
