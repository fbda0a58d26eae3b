package unnamed

import android.view.Gravity
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Removes the main account badge when the flag is set, otherwise shows it in the error color
 * at the bottom end of the item.
 */
class MainAccountBadgeUpdater(
    private val bottomNavigation: BottomNavigationView,
    private val context: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        val mainAccount = R.id.main_account_fragment
        if (visible) {
            bottomNavigation.removeBadge(mainAccount)
        } else {
            // getOrCreateBadge reuses an existing badge, so repeated false calls restyle the same
            // badge instead of stacking new ones.
            bottomNavigation.getOrCreateBadge(mainAccount).run {
                backgroundColor = ContextCompat.getColor(context, R.color.error)
                badgeGravity = Gravity.BOTTOM or Gravity.END
            }
        }
    }
}
