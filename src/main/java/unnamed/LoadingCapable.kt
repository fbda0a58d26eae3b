package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A screen with a [loading] state, told through [onViewReady] when its view is set up. */
interface LoadingCapable {
    val loading: MutableStateFlow<Boolean>

    fun onViewReady() {}
}
