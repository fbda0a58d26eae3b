package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Coroutine contexts shared by the UI helpers. */
object CoroutineContexts {
    /** On-screen timers tick on the main thread, where their views are updated. */
    val timerContext: CoroutineContext = Dispatchers.Main
}
