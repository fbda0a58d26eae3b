package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models. The screen calls [initialize] when it is created; [onInit]
 * runs only the first time, so a recreated screen does not start the view model's work twice.
 */
abstract class BaseViewModel : ViewModel() {
    private var initialized = false

    fun initialize() {
        if (initialized) return
        initialized = true
        onInit()
    }

    /** Starts the view model's work (collectors, first loads) in viewModelScope. */
    open fun onInit() {}
}
