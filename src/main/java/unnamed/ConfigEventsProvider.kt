package unnamed

import com.api.core.backend.repositories.app_data.models.EventConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The config's event settings, as ConfigUpdater hands them on once the config has loaded. */
class ConfigEventsProvider {
    private val state = MutableStateFlow<List<EventConfig>>(emptyList())
    val events: StateFlow<List<EventConfig>> = state

    fun emit(events: List<EventConfig>) {
        state.value = events
    }
}
