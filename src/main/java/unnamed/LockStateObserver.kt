package unnamed

import android.view.View
import androidx.lifecycle.Observer

/** Shows the lock view with its progress over the screens while locked, and hides it after. */
class LockStateObserver(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.binding.lockViewWithProgress.root.visibility = if (value) View.VISIBLE else View.GONE
    }
}
