package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Asks the authorization screen, from outside it (a dialog's button), to show login or
 * registration; the screen collects [flow] and moves to the form asked for.
 */
class ExternalAuthTransitionUseCase {
    // One request is buffered, so asking does not suspend; one made while no screen collects is dropped.
    private val requests = MutableSharedFlow<ScreenState>(replay = 0, extraBufferCapacity = 1)

    fun flow(): Flow<ScreenState> = requests

    fun request(state: ScreenState) {
        requests.tryEmit(state)
    }
}
