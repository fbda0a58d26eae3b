package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class WebViewModel(
    private val appData: AppDataRepository,
) : BaseViewModel() {

    /**
     * Loading starts as false until a subclass sets it.
     */
    private val _loading = MutableStateFlow<Boolean>(false)
    val loadingState = _loading.asStateFlow()

    /** Set from the chrome client's loading state (WebChromeClientFlowCollector). */
    val isLoading: MutableStateFlow<Boolean> get() = _loading

    private val _reload = MutableSharedFlow<Unit>(0)
    val reloadEvents = _reload.asSharedFlow()

    private val _navigate = MutableSharedFlow<Unit>(1)
    val navigateEvents = _navigate.asSharedFlow()

    private val _close = MutableSharedFlow<Unit>(1)
    val closeEvents = _close.asSharedFlow()

    /** Whether the page shows content (a URL); the web view screen switches its views on it. */
    private val _contentProvided = MutableSharedFlow<Boolean>(1)
    val contentProvidedEvents = _contentProvided.asSharedFlow()

    private val _reset = MutableSharedFlow<Unit>()
    val resetEvents = _reset.asSharedFlow()

    private val _loaded = MutableSharedFlow<Unit>()
    val loadedEvents = _loaded.asSharedFlow()

    /** Where onLoaded emits a loaded page (loadedEvents). */
    val loadedEventFlow: MutableSharedFlow<Unit> get() = _loaded

    /** The page is ready for its start script (OnReadyToStartScriptContinuation emits here). */
    val startScriptEvents = MutableSharedFlow<Unit>()

    fun onContentProvided(content: Boolean) {
        viewModelScope.launch { _contentProvided.emit(content) }
    }

    /**
     * Emits inside viewModelScope, so the caller never suspends and pending emission is cancelled
     * when the view model is cleared.
     */
    open fun reload() {
        viewModelScope.launch {
            _reload.emit(Unit)
        }
    }
}
