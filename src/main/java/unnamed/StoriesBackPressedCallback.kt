package unnamed

import androidx.activity.OnBackPressedCallback

/** Back on the stories screen closes the stories the way the cross does. */
class StoriesBackPressedCallback(private val fragment: FullStoriesFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.viewModel.onCloseClick()
    }
}
