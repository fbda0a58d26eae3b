/*
 * Sets the main activity's status bar color from a color resource id. It first adds the window
 * flag for drawing system bar backgrounds; a null id throws NullPointerException through the
 * non-null assertion.
 */
package unnamed

import android.view.WindowManager
import androidx.core.content.ContextCompat
import kotlin.jvm.functions.Function1

class StatusBarColorUpdater(
    val activityHost: MainActivity,
) : Function1<Int?, Unit> {
    override fun invoke(color: Int?) {
        val activity = activityHost
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor =
            ContextCompat.getColor(activity, color!!)
    }
}
