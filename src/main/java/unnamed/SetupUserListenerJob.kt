package unnamed

import androidx.work.OneTimeWorkRequest
import com.api.feature.experiments.worker.LoadExperimentWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

/**
 * Listens to user and short user updates and schedules or cancels the experiment loading work
 */
class SetupUserListenerJob (
    private val controller: NoReRegistrationWorkScheduler
)
{
    /**
     * Each emission of either flow re-runs the block with the latest pair. No user means no
     * emission at all, because nulls are filtered out before combine.
     */
    suspend fun run() {
        combine(
            controller.appDataRepository.userState
                .filterNotNull()
                .distinctUntilChangedBy{ it.email },
            controller.appDataRepository.shortUserState
                .distinctUntilChangedBy{ it?.email }
        ){ _, shortUser ->
            if (shortUser == null) {
                // With no short user, both experiments get scheduled. The plain one reuses the
                // controller's prebuilt request.
                BaseWorkScheduler.enqueuePeriodic(
                    controller,
                    controller.noReRegistrationExperiment,
                    controller.workRequest
                )

                val noReRegZeroDayExperiment = controller.noReRegZeroDayExperiment
                val delay = BaseWorkScheduler.millisUntilEndOfDay(null)
                // The zero-day request is built here with a delay from millisUntilEndOfDay(null), tagged
                // by experiment so it can be cancelled later.
                val workRequest = OneTimeWorkRequest
                    .Builder(LoadExperimentWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setInputData(BaseWorkScheduler.experimentData(noReRegZeroDayExperiment))
                    .addTag(noReRegZeroDayExperiment.workName)
                    .build()

                BaseWorkScheduler.enqueuePeriodic(
                    controller,
                    noReRegZeroDayExperiment,
                    workRequest
                )

            }else{
                // Once a short user exists, both experiments are cancelled.
                controller.cancel(controller.noReRegistrationExperiment)
                controller.cancel(controller.noReRegZeroDayExperiment)
            }
        }.collect()
    }
}

/**
 * The zero-day half of the no-re-registration work, which SetupUserListenerJob schedules and
 * cancels together with the plain one; unique work keeps a second run from adding any.
 */
typealias NoReRegZeroDayJob = SetupUserListenerJob
