/*
 * For each event from the controller, runs the first, second and third worker one after another,
 * and keeps going until the event flow ends.
 */
package unnamed

class InitFtdExperimentWorkersCoroutine(private val tasks: FtdTaskContext) {
    suspend operator fun invoke() {
        tasks.controller.events.collect {
            tasks.runTask(tasks.firstWorker)
            tasks.runTask(tasks.secondWorker)
            tasks.runTask(tasks.thirdWorker)
        }
    }
}
