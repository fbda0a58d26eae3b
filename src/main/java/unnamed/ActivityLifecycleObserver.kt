package unnamed

import android.app.Activity

/** A class that MainActivity passes its lifecycle callbacks to. */
interface ActivityLifecycleObserver {
    fun onActivityCreated(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityNewIntent(activity: Activity)

    fun onActivityDestroyed()
}
