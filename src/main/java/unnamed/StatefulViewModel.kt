/*
 * Holds one state value for a view model and changes it through a small builder: an optional
 * condition, a required transform and an optional after-update callback. Updates are posted to the
 * dispatching or repository thread. Each applied change is logged, stored in the field and pushed
 * to the StateStore.
 */
package unnamed

import com.fensanix.sdk.Jivo

abstract class StatefulViewModel<STATE>(schedulers: ExecutorProvider, name: String, initialState: STATE): BaseSchedulerViewModel(schedulers, name) {

    private var state = initialState
    val stateStore = StateStore(initialState)


    val state3: STATE
        get() = state

    private fun updateState(handler: StateUpdateBuilder<STATE>.() -> Unit) {
        // The builder sees the state as it is when the posted update runs, not when it was queued.
        val builder = StateUpdateBuilder(this.state)
        handler.invoke(builder)
        val result = builder.build()
        if (result.first) {
            val newState = result.second
            if (newState != null) {
                setState(newState)
            }
        }
    }

    private fun setState(state: STATE) {
        Jivo.log("Update state to $state")
        this.state = state
        stateStore.update { state }
    }

    fun updateStateInDispatchingThread(handler: StateUpdateBuilder<STATE>.() -> Unit) {
        runOnDispatchingThread(Runnable {
            updateState(handler)
        })
    }

    fun updateStateInRepositoryThread(withDelayMillis: Long = 0, update: StateUpdateBuilder<STATE>.() -> Unit) {
        runOnRepositoryThread(withDelayMillis, Runnable {
            updateState(update)
        })
    }

    class StateUpdateBuilder<STATE>(private val  initialState: STATE) {

        private var condition: ((STATE) -> Boolean)? = null
        private var transform: ((STATE) -> STATE)? = null
        private var afterUpdate: ((STATE) -> Unit?)? = null

        fun onUpdated(call: (STATE) -> Unit) = apply {
            this.afterUpdate = call
        }

        fun whenChanged(call: (STATE) -> Boolean) = apply {
            this.condition = call

        }

        fun build(): Pair<Boolean, STATE?> {
            // A missing condition counts as true, so an update without whenChanged always applies;
            // a missing mapState then throws.
            if (condition?.invoke(initialState) != false) {
                val transform = this.transform
                    ?: throw IllegalArgumentException("You need to implement transform method")
                val state: STATE = transform.invoke(initialState)
                // onUpdated runs before setState, so the callback gets the new state while state3
                // still returns the old one.
                afterUpdate?.invoke(state)
                return Pair(true, state)
            } else {
                return Pair(false, null)
            }
        }

        fun mapState(call: (STATE) -> STATE) = apply {
            this.transform = call
        }
    }
}
