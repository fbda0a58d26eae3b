/*
 * Waits for the first value from the starter's start signal, then launches each updater's start in
 * its own coroutine on the default dispatcher within the starter's scope.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun AppDataUpdatersStartJob(starter: AppDataUpdatersStarter) {
    starter.startSignal.first()
    starter.updaters.forEach {
        starter.scope.launch(Dispatchers.Default) {
            it.start()
        }
    }
}
