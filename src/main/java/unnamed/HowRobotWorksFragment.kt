package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

/**
 * Fragment that displays how the robot works.
 * It shows a banner image and handles clicks on it.
 *
 * @property viewModelFactory Factory for creating ViewModel instances.
 */
class HowRobotWorksFragment(
    private val viewModelFactory: ViewModelFactory
) : BaseFragment2<StoriesPresenter, HowRobotWorksFragmentBinding>() {

    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> HowRobotWorksFragmentBinding =
        HowRobotWorksFragmentBinding::inflate

    /**
     * A new lazy is built on each access, but the fragment's ViewModelStore returns the same
     * StoriesPresenter instance every time.
     */
    override val viewModel: StoriesPresenter
        get() = viewModels<StoriesPresenter>(ownerProducer = { this }) { viewModelFactory }.value

    /**
     * Sets up initial views, flipping the image if in RTL layout and adding click listener to banner.
     */
    override fun HowRobotWorksFragmentBinding.initViews() {
        // In right-to-left layouts the banner image is mirrored horizontally so it points the same
        // way as the layout.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            bannerImage.scaleX = -1f
        }
        banner.setOnClickListener(ActionClickListener(this@HowRobotWorksFragment, 28))
    }

    override fun getBindingInflater() = bindingInflater
}
