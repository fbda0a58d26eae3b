package unnamed

import android.content.Context
import android.os.Build

class ConstraintTrackers internal constructor(context: Context, taskExecutor: TaskExecutor) {
    val batteryChargingTracker: ConstraintTracker<Boolean>
    val batteryNotLowTracker: BatteryNotLowTracker
    val networkStateTracker: ConstraintTracker<NetworkState>
    val storageNotLowTracker: ConstraintTracker<Boolean>

    init {
        // Uses the application context so the trackers never hold a reference to an Activity.
        val appContext = context.applicationContext
        batteryChargingTracker = PowerStateTracker(appContext, taskExecutor, 0)
        batteryNotLowTracker = BatteryNotLowTracker(appContext, taskExecutor)
        // API 24 and above use the Api24 tracker; older versions fall back to the base tracker.
        networkStateTracker = if (Build.VERSION.SDK_INT >= 24) {
            NetworkStateTrackerApi24(appContext, taskExecutor)
        } else {
            NetworkStateTrackerBase(
                appContext, taskExecutor
            )
        }
        // Shares PowerStateTracker with batteryChargingTracker; only the third argument differs.
        storageNotLowTracker = PowerStateTracker(appContext, taskExecutor, 1)
    }
}
