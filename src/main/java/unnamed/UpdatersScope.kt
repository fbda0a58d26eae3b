package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The process-wide scope the WebSocket executor runs its state updaters in. */
typealias UpdatersScope = AppScope

/** Launches block on the IO dispatcher in the process-wide scope. */
fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = AppScope.launch(Dispatchers.IO, block = block)
