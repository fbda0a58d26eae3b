/*
 * On API 27 and lower, undoes one scroll after the owner's flag is set, jumping back to the old
 * vertical offset at x 0.
 */
package unnamed

import android.os.Build
import android.view.View

class AutoScrollListener(val owner: ScrollRevertState) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (owner.revertNextScroll && Build.VERSION.SDK_INT <= 27) {
            owner.revertNextScroll = false
            v.scrollTo(0, oldScrollY)
        }
    }
}
