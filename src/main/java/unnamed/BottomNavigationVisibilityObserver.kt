package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Shows or hides the bottom bar; the host's lock overlay is left as it is. */
class BottomNavigationVisibilityObserver(
    private val bottomNavigationView: BottomNavigationView,
    private val host: HostFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        bottomNavigationView.visibility = if (value) View.VISIBLE else View.GONE
    }
}
