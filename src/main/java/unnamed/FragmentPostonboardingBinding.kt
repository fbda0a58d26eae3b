package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/fragment_postonboarding: the post-onboarding intro's two illustrations, its
 * next button and its close button.
 */
class FragmentPostonboardingBinding(
    private val rootView: ConstraintLayout,
    val postOnboardingCloseButton: ImageView,
    val postOnboardingLowerImage: ImageView,
    val postOnboardingNextButton: Button,
    val postOnboardingUpperImage: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostonboardingBinding {
            val view = inflater.inflate(R.layout.fragment_postonboarding, parent, false)
            if (attachToParent) parent!!.addView(view)
            return bind(view)
        }

        fun bind(view: View): FragmentPostonboardingBinding = FragmentPostonboardingBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.post_onboarding_close_button)!!,
            view.findViewById(R.id.post_onboarding_lower_image)!!,
            view.findViewById(R.id.post_onboarding_next_button)!!,
            view.findViewById(R.id.post_onboarding_upper_image)!!,
        )
    }
}
