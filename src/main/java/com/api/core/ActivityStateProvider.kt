package com.api.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main activity's lifecycle as state: MainActivity adds this as an observer of its lifecycle,
 * and dialogs, the trader and view models read it to act only while the screen is in front.
 */
class ActivityStateProvider : LifecycleEventObserver {

    private val state = MutableStateFlow(Lifecycle.State.INITIALIZED)
    private val activityState = MutableStateFlow(ActivityState(Lifecycle.State.INITIALIZED, false))

    val lifecycleState: StateFlow<Lifecycle.State>
        get() = state

    val flow: StateFlow<ActivityState>
        get() = activityState

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event.targetState
        // Fragment navigation runs from resume to pause: the navigator is attached in between.
        val navigationActive = when (event) {
            Lifecycle.Event.ON_RESUME -> true
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> false
            else -> activityState.value.fragmentNavigationActive
        }
        activityState.value = ActivityState(event.targetState, navigationActive)
    }
}

/** One lifecycle state of the activity and whether its fragments can be navigated now. */
data class ActivityState(val state: Lifecycle.State, val fragmentNavigationActive: Boolean) {
    fun doResume(): Boolean = state.isAtLeast(Lifecycle.State.RESUMED)
}
