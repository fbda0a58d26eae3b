package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Holds one state value that updates replace; readers follow it as a StateFlow. */
open class StateStore<T>(initialState: T) {
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<T> = mutableState.asStateFlow()

    val value: T
        get() = mutableState.value

    /** Applies transform to the current value atomically, retrying if another update won. */
    fun update(transform: (T) -> T) = mutableState.update(transform)
}
