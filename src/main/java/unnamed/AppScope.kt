package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope that lives as long as the process: work launched here outlives screens and view
 * models. A SupervisorJob keeps one failed child from cancelling the others.
 */
object AppScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Default

    /** The same scope, for callers that read it as a property. */
    val scope: CoroutineScope
        get() = this
}

/** AppScope under the names other callers use: one process-wide scope. */
typealias ProcessScope = AppScope
typealias AppCoroutineScope = AppScope
typealias ProcessCoroutineScope = AppScope
typealias SharedScope = AppScope
typealias UiScope = AppScope
typealias WorkerScope = AppScope
typealias TradingScope = AppScope
