package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * What InitFtdExperimentWorkersCoroutine runs: the first-deposit campaign's three workers, in
 * order, on each event of its controller.
 */
interface FtdTaskContext {
    val controller: Controller
    val firstWorker: Experiment
    val secondWorker: Experiment
    val thirdWorker: Experiment

    /** Runs one worker's task. */
    suspend fun runTask(worker: Experiment)

    /** The source of the events that start a run. */
    interface Controller {
        val events: Flow<Unit>
    }
}
