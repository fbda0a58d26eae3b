/*
 * Schedules or cancels delayed LoadExperimentWorker jobs for three no-verification experiments,
 * based on the user's verification state and the verification open count. onInit starts two
 * independent AppScope coroutines. Each one combines the non-null user state with the open-counter
 * flow and decides again on every emission from either source. Scheduling builds a one-time
 * request tagged with the experiment's workName and passes it to enqueuePeriodic.
 */
package unnamed

import androidx.work.OneTimeWorkRequest
import com.api.feature.experiments.worker.LoadExperimentWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

class DelayedVerificationTasksControllerBase(
    private val firstStartUseCase: FirstStartPreference,
    private val appDataRepository: AppDataRepository,
    private val verificationOpenCounterUseCase: VerificationOpenCounterUseCase,

    private val noVerificationExperiment: Experiment,

    private val noVerificationScreenZeroDayExperiment: Experiment,

    private val noVerificationScreenFirstDayExperiment: Experiment,

    private val isVerificationDisabledLocalExperiment: LocalExperiment
) : BaseWorkScheduler() {

    override fun onInit() {
        // While this local experiment is enabled, nothing is scheduled or cancelled, so any
        // previously enqueued work is left as it is.
        if (isVerificationDisabledLocalExperiment.isEnabled()) return

        // On the first start of an unverified user who never opened verification,
        // schedule the zero-day and first-day experiment loads; otherwise cancel them.
        AppScope.launch {
            // last() suspends until the first-start flow completes, and throws if that flow emits
            // nothing. The value is read once, so later first-start changes are not seen by this
            // coroutine.
            val isFirstStart = firstStartUseCase.isFirstStartFlow().last()

            appDataRepository.userState
                .filterNotNull()
                .combine(verificationOpenCounterUseCase.flow) { user, count ->
                    if (!user.isVerified && count == 0) {
                        // Outside the first start, a matching user and count neither schedules nor
                        // cancels, so existing zero-day and first-day work stays enqueued.
                        if (isFirstStart) {
                            OneTimeWorkRequest.Builder(LoadExperimentWorker::class.java)
                                .setInitialDelay(millisUntilEndOfDay(null), TimeUnit.MILLISECONDS)
                                .addTag(noVerificationScreenZeroDayExperiment.workName)
                                .setInputData(experimentData(noVerificationScreenZeroDayExperiment))
                                .build()
                                .run {
                                    enqueuePeriodic(this@DelayedVerificationTasksControllerBase, noVerificationScreenZeroDayExperiment, this)
                                }

                            // Differs from the zero-day request only in passing 1 instead of null
                            // to millisUntilEndOfDay and in its experiment.
                            OneTimeWorkRequest.Builder(LoadExperimentWorker::class.java)
                                .setInitialDelay(millisUntilEndOfDay(1), TimeUnit.MILLISECONDS)
                                .addTag(noVerificationScreenFirstDayExperiment.workName)
                                .setInputData(experimentData(noVerificationScreenFirstDayExperiment))
                                .build()
                                .run {
                                    enqueuePeriodic(this@DelayedVerificationTasksControllerBase, noVerificationScreenFirstDayExperiment, this)
                                }
                        }
                    } else {
                        // Cancels by experiment through cancel(), whereas the other coroutine
                        // calls workManager.cancelUniqueWork with the workName.
                        cancel(noVerificationScreenZeroDayExperiment)
                        cancel(noVerificationScreenFirstDayExperiment)
                    }
                }
                .collect()
        }

        // Once an unverified user has opened verification at least twice,
        // schedule the no-verification experiment load; otherwise cancel it.
        AppScope.launch {
            appDataRepository.userState
                .filterNotNull()
                .combine(verificationOpenCounterUseCase.flow) { user, count ->
                    if (!user.isVerified && count >= 2) {
                        OneTimeWorkRequest.Builder(LoadExperimentWorker::class.java)
                            .setInitialDelay(millisUntilEndOfDay(null), TimeUnit.MILLISECONDS)
                            .addTag(noVerificationExperiment.workName)
                            .setInputData(experimentData(noVerificationExperiment))
                            .build()
                            .run {
                                enqueuePeriodic(this@DelayedVerificationTasksControllerBase, noVerificationExperiment, this)
                            }
                    } else {
                        workManager.cancelUniqueWork(noVerificationExperiment.workName)
                    }
                }
                .collect()
        }

    }

}
