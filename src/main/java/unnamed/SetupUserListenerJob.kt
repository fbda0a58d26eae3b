package unnamed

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
            controller.appDataRepository.userFlow
                .filterNotNull()
                .distinctUntilChangedBy{ it.email },
            controller.appDataRepository.shortUserFlow
                .distinctUntilChangedBy{ it?.email }
        ){ _, shortUser ->
            if (shortUser == null) {
                // With no short user, both experiments get scheduled. The plain one reuses the
                // controller's prebuilt request.
                BaseWorkScheduler.schedule(
                    controller,
                    controller.noReRegistrationExperiment,
                    controller.workRequest
                )

                val noReRegZeroDayExperiment = controller.noReRegZeroDayExperiment
                val delay = BaseWorkScheduler.computeDelay(null)
                // The zero-day request is built here with a delay from computeDelay(null), tagged
                // by experiment so it can be cancelled later.
                val workRequest = OverwritingWorkRequest
                    .Builder(LoadExperimentWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .withInput(noReRegZeroDayExperiment.inputData)
                    .withTag(BaseWorkScheduler.tagFor(noReRegZeroDayExperiment))
                    .build()

                BaseWorkScheduler.schedule(
                    controller,
                    noReRegZeroDayExperiment,
                    workRequest
                )

            }else{
                // Once a short user exists, both experiments are cancelled.
                controller.cancelScheduled(controller.noReRegistrationExperiment)
                controller.cancelScheduled(controller.noReRegZeroDayExperiment)
            }
        }.collect()
    }
}
