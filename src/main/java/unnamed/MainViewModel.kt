package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * State of the main activity's shell: the bottom bar (hidden while the keyboard is open), the
 * lock overlay, the current screen, and the messages, dialogs and commands the activity shows.
 * The activity hands it the navigation flow once its views exist; observeNavigation follows it.
 */
class MainViewModel(
    private val bottomNavigationState: StateStore<BottomNavigationState>,
) : ViewModel(), KeyboardStateReceiver {

    private val keyboardOpened = MutableStateFlow(false)
    private val locked = MutableLiveData(false)
    private val viewsReady = MutableStateFlow(false)
    private val firstScreenOpened = MutableStateFlow(false)
    private val screenEvents = MutableSharedFlow<NavRoute>(replay = 1)
    private val messages = MutableLiveData<String>()
    private val dialogs = MutableLiveData<NavRoute>()
    private val commands = MutableLiveData<NavCommand>()
    private var navigationCallback: NavigationStateFlow? = null
    private var navigationJob: Job? = null

    /** True once the activity's views are bound and its observers attached. */
    val isViewsReady: StateFlow<Boolean> = viewsReady.asStateFlow()

    /** True once the first screen has been opened; deep links wait for it. */
    val isFirstScreenOpened: StateFlow<Boolean> = firstScreenOpened.asStateFlow()

    /** Touches the state once off the main thread, so the first frame does not pay for it. */
    fun warmUp() {
        bottomNavigationState.value
    }

    /** The bar starts hidden and unchecked; the first screen decides what it shows. */
    fun loadInitialState() {
        bottomNavigationState.update { BottomNavigationState() }
        locked.value = false
    }

    /** Whether the screen now shown has the bottom bar (its route's flag); set as each screen shows. */
    var navVisible: Boolean
        get() = bottomNavigationState.value.visible
        set(value) = updateBottomNavigationVisibility(value)

    /** A rotation state for [RotationFlow] to fill. */
    fun createRotationState(): RotationState = RotationState()

    fun setKeyboardOpened(opened: Boolean) {
        keyboardOpened.value = opened
    }

    /** The soft keyboard's visibility, as MainActivity's KeyboardVisibilityHandler reports it. */
    override fun keyboardChangeState(isOpen: Boolean) = setKeyboardOpened(isOpen)

    fun setNavigationCallback(callback: NavigationStateFlow) {
        navigationCallback = callback
    }

    /** Follows the navigation flow set before; a second call restarts the following. */
    fun observeNavigation() {
        val callback = navigationCallback ?: return
        navigationJob?.cancel()
        navigationJob = viewModelScope.launch {
            callback.collect { route ->
                screenEvents.emit(route)
            }
        }
    }

    fun lockState(): LiveData<Boolean> = locked

    fun screenEvents(): Flow<NavRoute> = screenEvents.asSharedFlow()

    /** Shown when the screens ask for it and the keyboard is closed. */
    fun bottomNavigationVisibility(): LiveData<Boolean> =
        combine(bottomNavigationState.state, keyboardOpened) { state, keyboard -> state.visible && !keyboard }
            .toLiveData()

    /** The checked tab's menu item id; nothing is emitted while no tab is checked. */
    fun bottomNavigationSelection(): LiveData<Int> =
        bottomNavigationState.state.map { it.selectedItemId }.filterNotNull().toLiveData()

    /** Each distinct value of the flow, collected while this view model lives. */
    private fun <T> Flow<T>.toLiveData(): LiveData<T> {
        val data = MutableLiveData<T>()
        viewModelScope.launch { distinctUntilChanged().collect { data.value = it } }
        return data
    }

    fun updateBottomNavigationVisibility(visible: Boolean) {
        bottomNavigationState.update { it.copy(visible = visible) }
    }

    fun messages(): LiveData<String> = messages

    fun dialogs(): LiveData<NavRoute> = dialogs

    fun commands(): LiveData<NavCommand> = commands

    fun onViewsReady() {
        viewsReady.value = true
    }

    /** After a logout the auth screen is shown: the bar goes back to its starting state (hidden, unchecked). */
    fun onLogout() {
        bottomNavigationState.update { BottomNavigationState() }
    }

    fun onFirstScreenOpened() {
        firstScreenOpened.value = true
    }
}

/** The main activity's view model under the name its flows take it by. */
typealias MainActivityViewModel = MainViewModel

/** The bar's state as [BottomNavigationToggleAction] applies it. */
typealias ToggleState = BottomNavigationState

/** Whether the main screen is shown rotated ([RotationFlow]). */
class RotationState {
    var isRotated: Boolean = false
}
