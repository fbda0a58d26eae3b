/*
 * Returns the stored job id when it lies in 0..maxId; otherwise stores 1 and returns 0, so maxId
 * 100 with 150 stored yields 0.
 */
package unnamed

import java.util.concurrent.Callable

class NextJobIdCallable(private val owner: JobIdOwner, private val maxId: Int) : Callable<Int> {

    private val minId = 0

    override fun call(): Int {
        var nextJobId = owner.context.getInt("next_job_scheduler_id")
        return if (nextJobId > maxId || nextJobId < minId) {
            owner.context.prefs().put(PreferenceEntry("next_job_scheduler_id", (minId + 1).toLong()))
            minId
        } else {
            nextJobId
        }
    }
}
