/*
 * Builds the four WorkManager constraint trackers for battery charging, battery-not-low, network
 * state and storage-not-low. They are created once, from the application context and a single
 * shared TaskExecutor, and each is exposed as a read-only property for callers to observe.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class ConstraintTrackers internal constructor(context: Context, taskExecutor: TaskExecutor) {
    val batteryChargingTracker: ConstraintTracker<Boolean>
    val batteryNotLowTracker: BatteryNotLowTracker
    val networkStateTracker: ConstraintTracker<NetworkState>
    val storageNotLowTracker: ConstraintTracker<Boolean>

    init {
        // Passing the application context means the trackers do not keep the caller's context
        // alive, which may be an Activity.
        val appContext = context.applicationContext
        batteryChargingTracker = BatteryChargingTracker(appContext, taskExecutor)
        batteryNotLowTracker = BatteryNotLowTracker(appContext, taskExecutor)
        networkStateTracker = if (Build.VERSION.SDK_INT >= 24) {
            NetworkStateTracker(appContext, taskExecutor)
        } else {
            NetworkStateTracker(
                appContext, taskExecutor
            )
        }
        // R8 had merged this tracker with batteryChargingTracker (one class, a third argument).
        storageNotLowTracker = StorageNotLowTracker(appContext, taskExecutor)
    }
}
