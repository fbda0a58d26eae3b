package unnamed

import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Checks the tab with the given menu item id without firing the item-selected listener, so no
 * navigation follows; an id not in the menu changes nothing.
 */
class BottomNavigationSelectionObserver(
    private val bottomNavigationView: BottomNavigationView,
    private val host: HostFragment,
) : Observer<Int> {
    override fun onChanged(value: Int) {
        bottomNavigationView.menu.findItem(value)?.isChecked = true
    }
}
