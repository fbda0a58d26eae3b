package unnamed

import android.view.View
import androidx.lifecycle.Observer

/** Shows each message of the view model as a snackbar, above the bottom bar when it shows. */
class MessageObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(value: String) {
        val binding = activity.binding
        val bar = binding.bottomNavigation
        binding.root.showSnackbar(value, null, anchorView = bar.takeIf { it.visibility == View.VISIBLE })
    }
}
