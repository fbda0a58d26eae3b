package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.api.feature.experiments.worker.LoadExperimentWorker
import com.base.core.backend.utils.SkipDepositWorker

/**
 * Builds the app's workers with their dependencies. Any other worker class gets null, so
 * WorkManager builds it the default way.
 */
class BaseWorkerFactory(
    private val loadExperimentWorkerFactory: LoadExperimentWorker.WorkerFactory,
    private val skipDepositWorkerFactory: SkipDepositWorker.Factory,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        LoadExperimentWorker::class.java.name -> loadExperimentWorkerFactory.create(appContext, workerParameters)
        SkipDepositWorker::class.java.name -> skipDepositWorkerFactory.create(appContext, workerParameters)
        else -> null
    }
}
