package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the last stub game's result, from the game screen to the results screen; null until one ends. */
class StubResultsProvider {
    private val results = MutableStateFlow<StubResultData?>(null)

    fun getStubResults(): StateFlow<StubResultData?> = results.asStateFlow()

    fun publish(result: StubResultData) {
        results.value = result
    }
}
