package unnamed

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.Calendar

abstract class BaseWorkScheduler :
    DelayedTaskController {
    companion object PeriodicWork {
        internal fun experimentData(holder: Experiment): Data =
            workDataOf("experiment_name_param_key" to holder.name)

        /**
         * Example: at 23:00:00 with a null offset this returns 3,599,000; an offset of 1 adds one
         * day.
         */
        fun millisUntilEndOfDay(daysOffset: Int?): Long {
            val now = System.currentTimeMillis()
            val target = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
                daysOffset?.let { add(Calendar.DAY_OF_MONTH, it) }
            }
            return target.timeInMillis - now
        }

        fun enqueuePeriodic(
            scheduler: BaseWorkScheduler,
            work: Experiment,
            request: PeriodicRequest,
        ) {
            // Work is unique by workName, so cancel() with the same Experiment targets this
            // work.
            scheduler.workManager.enqueueUniqueWork(
                work.workName,
                UniqueWorkPolicy.KEEP,
                request,
            )
        }
    }

    /**
     * initialize() must run before cancel() or enqueuePeriodic(), otherwise reading this lateinit
     * property throws.
     */
    lateinit var workManager: WorkScheduler

    override fun initialize(context: Context) {
        workManager = WorkSchedulerImpl.getInstance(context)
        // Called after workManager is assigned, so subclasses may use it in onInit().
        onInit()
    }

    protected abstract fun onInit()

    fun cancel(work: Experiment) {
        workManager.cancelUniqueWork(work.workName)
    }
}

/** The name an experiment's work is unique by and tagged with: the experiment's name. */
val Experiment.workName: String
    get() = name

/** WorkManager and its types under the names the schedulers use; every request is one-time. */
typealias WorkScheduler = WorkManager
typealias WorkSchedulerImpl = WorkManager
typealias UniqueWorkPolicy = ExistingWorkPolicy
typealias PeriodicRequest = OneTimeWorkRequest
typealias OverwritingWorkRequest = OneTimeWorkRequest
