/*
 * On init, launches two independent IO jobs in AppScope, and both receive this scheduler so that
 * they can read its repository, experiments and work request.
 */
package unnamed

import androidx.work.OneTimeWorkRequest
import com.api.feature.experiments.worker.LoadExperimentWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoReRegistrationWorkScheduler(
    internal val appDataRepository: AppDataRepository,
    internal val noReRegistrationExperiment: Experiment,
    internal val noReRegZeroDayExperiment: Experiment,
) : BaseWorkScheduler() {
    
    override fun onInit() {
        AppScope.launch(Dispatchers.IO) {
            SetupUserListenerJob(this@NoReRegistrationWorkScheduler).run()
        }
        AppScope.launch(Dispatchers.IO) {
            NoReRegZeroDayJob(this@NoReRegistrationWorkScheduler).run()
        }
    }
    
    /**
     * Built at construction as a one-time LoadExperimentWorker run, delayed 120 minutes, tagged
     * with the experiment name and carrying that experiment's data.
     */
    internal val workRequest = OneTimeWorkRequest.Builder(LoadExperimentWorker::class.java)
        .setInitialDelay(120L, TimeUnit.MINUTES)
        .addTag(noReRegistrationExperiment.name)
        .setInputData(BaseWorkScheduler.experimentData(noReRegistrationExperiment))
        .build()
}
