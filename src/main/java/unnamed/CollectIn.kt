package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Hands each value to [action] while [owner] is at least [minActiveState] (launchAndCollectIn). */
fun <T> Flow<T>.collectIn(minActiveState: Lifecycle.State, owner: LifecycleOwner, action: (T) -> Unit): Job =
    launchAndCollectIn(owner, minActiveState) { action(it) }
