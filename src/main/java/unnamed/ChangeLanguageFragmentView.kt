/*
 * Inflates the change-language screen, checks that each required child view is present, and keeps
 * the found views in a binding that the toolbar, recycler and save-button properties read from.
 * setsCommon must run before any of those properties is read. After destroyView the binding is
 * null again, so reading them throws. A missing child stops inflation with an exception naming
 * that view's resource.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.api.resources.CenteredToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

@Suppress("NestedBlockDepth")
internal class ChangeLanguageFragmentView : ChangeLanguageView {
    /**
     * Null before setsCommon and after destroyView; every getter below uses !! on it.
     */
    private var binding: ChangeLanguageBinding? = null

    override val toolbar: CenteredToolbar get() = binding!!.fragmentChangeLanguageToolbar

    override val recycler: RecyclerView get() = binding!!.fragmentChangeLanguageRecycler

    override val saveButton: MaterialButton get() = binding!!.fragmentChangeSaveBtn

    override fun setsCommon(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_language_repeat, container, false)
        // The id of the last looked-up view is reported when a required view is missing
        var id: Int = R.id.fragment_change_language_app_bar_layout
        // Views are looked up in the order app bar, recycler, toolbar, save button, and the first
        // one missing ends the chain; the app bar is only checked for presence and is not kept in
        // the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.fragment_change_language_recycler
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recycler != null) {
                id = R.id.fragment_change_language_toolbar
                val toolbar = ViewBindings.findChildViewById<CenteredToolbar>(view, id)
                if (toolbar != null) {
                    id = R.id.fragment_change_save_btn
                    val saveBtn = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (saveBtn != null) {
                        // The layout root is expected to be a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        val layout = view as ConstraintLayout
                        binding = ChangeLanguageBinding(layout, recycler, toolbar, saveBtn)
                        return layout
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun destroyView() {
        binding = null
    }
}
