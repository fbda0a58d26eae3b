package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The MainActivity now alive, for App, WebSocketService and notifications. MainActivity makes one
 * with itself for its component; every instance reads the same current activity, which is held
 * weakly so a destroyed activity is not kept.
 */
class MainActivityProvider(activity: Activity? = null) {

    init {
        if (activity != null) {
            current = WeakReference(activity)
            activityClass = activity.javaClass
        }
    }

    /** The current activity, or null when none was made yet or it was destroyed. */
    fun activity(): Activity? = current?.get()?.takeUnless { it.isDestroyed }

    fun currentActivity(): Activity? = activity()

    /** The main activity's class once one has been created, to build intents that open it. */
    fun activityClass(): Class<out Activity>? = activityClass

    private companion object {
        @Volatile
        var current: WeakReference<Activity>? = null

        @Volatile
        var activityClass: Class<out Activity>? = null
    }
}
