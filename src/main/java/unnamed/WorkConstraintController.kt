/*
 * Tracks one constraint value for a set of work specs and tells a callback whether the constraint
 * is met. setWorkSpecs keeps only the specs the subclass marks as constrained. It listens to the
 * tracker only while that set is non-empty and reports at once with the last known value. Each
 * tracker change then stores the new value and reports again.
 */
package unnamed

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal abstract class WorkConstraintController<T> (val tracker: ConstraintTracker<T>) : ConstraintListener<T> {
    private var value: T? = null
    var listener: ConstraintsCallback? = null
    val matchedWorkSpecs: ArrayList<WorkSpec> = ArrayList()
    val unmatchedWorkSpecs: ArrayList<String?> = ArrayList()
    override fun onConstraintChanged(t: T) {
        value = t
        notifyListener(listener, t)
    }

    abstract fun isWorkSpecConstrained(spec: WorkSpec): Boolean
    abstract fun matchesValue(value: T): Boolean
    fun setWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchedWorkSpecs.clear()
        unmatchedWorkSpecs.clear()
        for (workSpec in workSpecs) {
            if (isWorkSpecConstrained(workSpec)) {
                matchedWorkSpecs.add(workSpec)
            }
        }
        // Records the id of each kept spec.
        for (workSpec in matchedWorkSpecs) {
            unmatchedWorkSpecs.add(workSpec.id)
        }
        if (matchedWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        notifyListener(listener, value)
    }

    fun notifyListener(callback: ConstraintsCallback?, value: T?) {
        // Nothing is reported when there are no kept specs or no callback.
        if (matchedWorkSpecs.isNotEmpty() && callback != null) {
            // A null value means nothing has been read yet and counts as not met. matchesValue
            // returning true also counts as not met. For example, a true match with two kept specs
            // passes both to onConstraintsNotMet.
            if (value == null || matchesValue(value)) {
                callback.onConstraintsNotMet(matchedWorkSpecs)
            } else {
                callback.onConstraintsMet(matchedWorkSpecs)
            }
        }
    }

    internal interface ConstraintsCallback {
        fun onConstraintsMet(workSpecs: ArrayList<WorkSpec>)
        fun onConstraintsNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}
