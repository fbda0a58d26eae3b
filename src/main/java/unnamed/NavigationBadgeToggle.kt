/*
 * Shows or hides a red badge on the support tab of the bottom navigation, and is invoked as a
 * Boolean function.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavigationBadgeToggle(
    val bottomNavigationView: BottomNavigationView,
    val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(selectedSIM: Boolean) {
        val the: BottomNavigationView = bottomNavigationView
        if (selectedSIM) {
            val communicationsTabItemId = R.id.main_support_fragment
            // getOrCreateBadge reuses an existing badge, so repeated true calls restyle one badge
            // instead of adding more.
            val badge: BadgeDrawable = the.getOrCreateBadge(communicationsTabItemId)
            badge.backgroundColor = ContextCompat.getColor(activity, R.color.error)
            badge.badgeGravity = BadgeDrawable.TOP_END
        } else {
            the.removeBadge(R.id.main_support_fragment)
        }
    }
}
