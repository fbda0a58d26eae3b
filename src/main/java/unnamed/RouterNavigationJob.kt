/*
 * Watches the router's screen state and, for a screen that has a queued stack, either drops the
 * queue or replays it. If the screen is not visible, the queue is discarded. Otherwise, each
 * queued entry is resolved and navigated to on the main thread. In both cases the stack entry is
 * removed and the job in jobHolder is cancelled and cleared.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouterNavigationJob(
    private val router: RouterImpl,
    private val isVisible: () -> Boolean,
    private val jobHolder: ValueRef<CancellableJob>,
) {
    suspend fun run() {
        router.stateHolder.state().collect { routerScreen ->
            if (router.screenStacks.containsKey(routerScreen)) {

                // When not visible, queued entries are discarded without navigating.
                if (!isVisible.invoke()) {
                    router.screenStacks.remove(routerScreen)
                    jobHolder.value?.cancel(null)
                    jobHolder.value = null
                    return@collect
                }

                // Replays the queued screens of this route, newest first, on the main thread
                while (router.screenStacks[routerScreen]!!.peek() != null) {
                    // Entries are resolved by their class's canonical name; a class without one,
                    // such as an anonymous class, throws here. An unresolved name is skipped.
                    val func = router.resolver.resolve(
                        router.screenStacks[routerScreen]!!.pollLast()::class.java.canonicalName!!
                    )

                    withContext(Dispatchers.Main) {
                        func?.let {
                            router.navigate(it, false)
                        }
                    }
                }

                // Clears the stack and stops this job so later emissions do nothing.
                router.screenStacks.remove(routerScreen)
                jobHolder.value?.cancel(null)
                jobHolder.value = null
            }
        }
    }
}
