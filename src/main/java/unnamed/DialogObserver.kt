package unnamed

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

/**
 * Shows each dialog screen the view model asks for: a DialogFragment over the activity, tagged
 * with its screen key; any other screen is added over the current one.
 */
class DialogObserver(private val activity: MainActivity) : Observer<NavRoute> {
    override fun onChanged(value: NavRoute) {
        val fragment = value.fragment
        if (fragment is DialogFragment) {
            if (!fragment.isAdded) fragment.show(activity.supportFragmentManager, value.screenKey)
        } else {
            activity.cicerone.router.navigateTo(value, clearContainer = false)
        }
    }
}
