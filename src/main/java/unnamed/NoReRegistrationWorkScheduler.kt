package unnamed

import androidx.work.OneTimeWorkRequest
import com.api.feature.experiments.worker.LoadExperimentWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoReRegistrationWorkScheduler(
    private val appDataRepository: AppDataRepository,
    private val noReRegistrationExperiment: Experiment,
    private val noReRegZeroDayExperiment: Experiment,
) : ControllerBase() {
    
    override fun start() {
        // Each job runs in its own coroutine on the IO dispatcher, so neither waits for the other.
        AppScope.launch(Dispatchers.IO) {
            SetupUserListenerJob()
        }
        AppScope.launch(Dispatchers.IO) {
            NoReRegZeroDayJob()
        }
    }
    
    /**
     * Runs no earlier than 120 minutes after enqueueing. The experiment-name tag lets the work be
     * found or cancelled by tag.
     */
    private val workRequest = OneTimeWorkRequest.Builder(LoadExperimentWorker::class.java)
        .setInitialDelay(120L, TimeUnit.MINUTES)
        .addTag(noReRegistrationExperiment.name)
        .setInputData(ControllerBase.inputDataOf(noReRegistrationExperiment))
        .build()
}
