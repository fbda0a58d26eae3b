package unnamed

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Lifecycle.State

/** What the executor tells the trading socket's lifecycle. */
enum class LifecycleEvents { Connected, Disconnected }

/**
 * The trading socket's Scarlet lifecycle: the executor's Connected starts it (Scarlet opens the
 * socket and reopens it after drops), Disconnected stops it (Scarlet closes the socket).
 */
class LifecycleRegistry(
    private val registry: com.tinder.scarlet.lifecycle.LifecycleRegistry =
        com.tinder.scarlet.lifecycle.LifecycleRegistry(0L)
) : Lifecycle by registry {

    val stateMachine = StateMachine()

    inner class StateMachine {
        /** The last event handled; null before the first. */
        var state: LifecycleEvents? = null
            private set

        fun handleEvent(event: LifecycleEvents) {
            state = event
            registry.onNext(if (event == LifecycleEvents.Connected) State.Started else State.Stopped.WithReason())
        }
    }
}
