/*
 * Tracks pagination loading. activate sets loading and schedules a finishing update 500 ms later
 * on the main looper. Each deactivate call counts a tick and restarts that delay. setActive
 * toggles hasNextPage. The counter and the single pending runnable are shared by these paths, and
 * the way the finish is reached decides hasNextPage.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class PaginationStore(schedulers:ExecutorProvider): StatefulViewModel<PaginationState>(schedulers, "Pagination",
    PaginationState()), ActivationPartHost{

    private var counter = 0
    /**
     * Bound to the main looper, so the delayed finish always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateRunnable = Runnable { updateFinishedState() }

    override val state: PaginationState
        get() = state3

    /**
     * Turning paging off also clears loading. Turning it on leaves loading as it is.
     */
    override fun setActive(active: Boolean) {
        updateStateInDispatchingThread {
            whenChanged { it.hasNextPage != active }
            mapState {
                if (active) it.copy(hasNextPage = active)
                else it.copy(loading = false, hasNextPage = active)
            }
        }
    }

    override fun activate() {
        updateStateInDispatchingThread {
            whenChanged { !it.loading }
            mapState { it.copy(loading = true) }
            onUpdated {
                counter = 0

                // Removing the runnable before posting keeps at most one finish pending, so
                // repeated activations do not stack delayed updates.
                handler.removeCallbacks(updateRunnable)
                handler.postDelayed(updateRunnable, 500)
            }
        }
    }

    override fun deactivate() {
        runOnDispatchingThread { onTick() }
    }

    companion object

    // Each tick postpones the finishing update; the 30th tick finishes at once.
    private fun onTick() {
        handler.removeCallbacks(updateRunnable)

        counter++

        if (counter == 30)
            updateRunnable.run()
        else
            handler.postDelayed(updateRunnable, 500)
    }

    private fun updateFinishedState() {
        // The count is read before the update is queued, because onUpdated later resets the
        // counter to 0.
        val counterReset = counter == 30
        updateStateInDispatchingThread {
            mapState {
                it.copy(loading = false, hasNextPage = counterReset)
            }
            onUpdated {
                counter = 0
            }
        }
    }
}
