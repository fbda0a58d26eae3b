/*
 * Gives a toolbar the previous-arrow icon and routes its navigation click to the activity's
 * onBackPressed, the same call the system back press goes through.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

internal fun Toolbar.setBackNavigation(activity: FragmentActivity) {
    navigationIcon = ContextCompat.getDrawable(activity, R.drawable.ic_previous)
    setNavigationOnClickListener {
        activity.onBackPressed()
    }
}
