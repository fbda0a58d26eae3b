package unnamed

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The background workers, from the launcher: App schedules the push campaigns' experiment loads,
 * WorkManager (built with App's worker factory) runs LoadExperimentWorker once its delay has
 * passed, and the worker's push tag is set. (WorkManager reads the real clock, which Robolectric
 * does not move: the test moves the work's enqueue time back instead.)
 */
class WorkersJobTest : LauncherTest() {

    private fun WorkManager.states(name: String) = getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun aScheduledExperimentLoadRunsAfterItsDelayAndSetsItsPushTag() {
        OneSignal.tags.clear()
        val run = launch()
        // A device names the app's process after its package; Robolectric leaves it unset, and
        // WorkManager then runs no work in this process. The check is taken again.
        run.app.applicationInfo.processName = run.app.packageName
        WorkManagerImpl.getInstance(run.app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
            GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
        }
        run.settleLaunched("workers-launch")
        val work = WorkManager.getInstance(run.app)
        // On the first start, a user who has not started a demo deal is due a push an hour later.
        run.settle("workers-scheduled") { work.states("no_start_demo_first_hour") == listOf(WorkInfo.State.ENQUEUED) }
        assertEquals(null, OneSignal.tags["no_start_demo_first_hour"])

        // An hour passes: WorkManager, looking again at its work (as after a restart), finds the
        // delay over and runs the worker.
        val manager = WorkManagerImpl.getInstance(run.app)
        offMain {
            val id = work.getWorkInfosForUniqueWork("no_start_demo_first_hour").get().single().id.toString()
            manager.workDatabase.workSpecDao().setLastEnqueuedTime(id, System.currentTimeMillis() - 61 * 60_000L)
            manager.rescheduleEligibleWork()
        }
        run.settle("workers-ran") { work.states("no_start_demo_first_hour") == listOf(WorkInfo.State.SUCCEEDED) }
        assertEquals("1", OneSignal.tags["no_start_demo_first_hour"])
    }
}
