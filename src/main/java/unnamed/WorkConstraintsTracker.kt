/*
 * Combines a fixed set of constraint controllers and reports to an optional listener which work
 * specs may run. A spec counts as allowed only when no controller constrains it. Controllers
 * report back through onConstraintsMet and onConstraintsNotMet, which filter and forward lists to
 * the listener. replaceWorkSpecs detaches every controller, gives each one the new specs, then
 * reattaches this tracker, and reset empties and unregisters controllers. Every public method
 * holds the same lock, so these steps never interleave across threads.
 */
package unnamed

import java.util.ArrayList
import java.util.Objects

class WorkConstraintsTracker(trackers: ConstraintTrackers, val listener: WorkConstraintsTrackerListener?) :
    ConstraintController.ConstraintListener {
    /**
     * Java monitors are reentrant, so isAllowed can be called from inside onConstraintsMet while
     * the lock is already held.
     */
    val lock = Any()

    /**
     * The network tracker feeds four of these seven controllers. The array order decides which
     * controller isAllowed finds first.
     */
    val mConstraintControllers = arrayOf(
        BatteryController(trackers.batteryTracker, 0),
        StorageController(trackers.storageTracker),
        StorageController(trackers.extraStorageTracker),
        NetworkConnectedController(trackers.networkTracker),
        BatteryController(trackers.networkTracker, 1),
        NetworkNotRoamingConstraint(trackers.networkTracker),
        NetworkMeteredController(trackers.networkTracker)
    )

    /**
     * One controller reporting its constraint met does not settle it. Each spec is rechecked
     * against all controllers, so a spec met for battery but still constrained by storage is
     * dropped.
     */
    override fun onConstraintsMet(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            val constrained = ArrayList<WorkSpec?>()
            for (workSpec in workSpecs) {
                if (this.isAllowed(workSpec.id)) {
                    constrained.add(workSpec)
                }
            }
            for (spec in constrained) {
                Logger.get()
                Objects.toString(spec)
            }
            if (listener != null) {
                listener.onAllowed(constrained)
            }
        }
    }

    /**
     * Passed on unfiltered, because one unmet controller is enough to block a spec.
     */
    override fun onConstraintsNotMet(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            if (listener != null) {
                listener.onDisallowed(workSpecs)
            }
        }
    }

    fun isAllowed(workSpecId: String): Boolean {
        synchronized(lock) {
            var matchedController: ConstraintController<*>? = null
            // The search stops at the first controller that constrains the id. Only whether one
            // exists matters, not which.
            for (controller in mConstraintControllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    matchedController = controller
                    break
                }
            }
            if (matchedController != null) {
                Logger.get()
            }
            // Allowed only when no controller constrains the work spec
            return matchedController == null
        }
    }

    /**
     * A method to replace the existing workSpecs that are being tracked.
     *
     * @param workSpecs The WorkSpecs to replace the current ones with.
     */
    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        // First pass: each attached controller is detached and re-evaluated with a null callback,
        // so nothing reaches this tracker while the tracked specs are swapped.
        synchronized(lock) {
            for (controller in mConstraintControllers) {
                if (controller.callback != null) {
                    controller.callback = null
                    controller.onConstraintChanged(null, controller.currentConstraint)
                }
            }

            // The same workSpecs iterable is handed to all seven controllers in turn.
            for (controller in mConstraintControllers) {
                controller.track(workSpecs)
            }

            // Last pass: each controller gets this tracker as its callback and is re-evaluated
            // with its current constraint.
            for (controller in mConstraintControllers) {
                if (controller.callback !== this) {
                    controller.callback = this
                    controller.onConstraintChanged(this, controller.currentConstraint)
                }
            }
        }
    }

    fun reset() {
        synchronized(lock) {
            for (controller in mConstraintControllers) {
                // Only controllers that are tracking something are cleared and removed from their
                // tracker's listeners. Their callback field is left as it is.
                if (!controller.trackedWorkSpecIds.isEmpty()) {
                    controller.trackedWorkSpecIds.clear()
                    controller.mTracker.removeListener(controller)
                }
            }
        }
    }
}
