package unnamed

import android.app.Activity

/** Injected into MainActivity by its component, over the activity; no caller uses a member of it. */
class ActivityHelper(private val activity: Activity)
