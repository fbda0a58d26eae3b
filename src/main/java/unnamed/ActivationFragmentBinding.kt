package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.api.resources.CenteredToolbar

/**
 * Binding of layout/activation_fragment: the toolbar and the containers the activation screen
 * puts its parts in (top steps, step description, big stories, action button).
 */
class ActivationFragmentBinding(
    private val rootView: ConstraintLayout,
    val actionButtonContainer: FrameLayout,
    val bigStoriesContainer: FrameLayout,
    val fragmentChangeLanguageToolbar: CenteredToolbar,
    val stepDescriptionContainer: FrameLayout,
    val topStepsContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivationFragmentBinding =
            ActivationBindingInflater(inflater, parent, attachToParent)
    }
}
