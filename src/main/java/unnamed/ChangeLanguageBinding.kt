package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.api.resources.CenteredToolbar
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout/fragment_change_language_repeat (ChangeLanguageFragmentView binds it): the
 * language list, the toolbar and the save button.
 */
class ChangeLanguageBinding(
    private val rootView: ConstraintLayout,
    val fragmentChangeLanguageRecycler: RecyclerView,
    val fragmentChangeLanguageToolbar: CenteredToolbar,
    val fragmentChangeSaveBtn: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
