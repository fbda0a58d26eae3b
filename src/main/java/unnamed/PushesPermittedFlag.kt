package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The notification state found at the last check, kept across launches so that a change since
 * then can be reported. ALL until the first check.
 */
class PushesPermittedFlag(context: Context) {
    private val prefs = context.getSharedPreferences("notifications_availability", Context.MODE_PRIVATE)

    private val state = MutableStateFlow(
        NotificationsState.valueOf(prefs.getString(KEY, null) ?: NotificationsState.ALL.name)
    )

    val notificationsState: StateFlow<NotificationsState> = state

    suspend fun updatePreviousState(update: suspend () -> NotificationsState) {
        val value = update()
        prefs.edit().putString(KEY, value.name).apply()
        state.value = value
    }

    private companion object {
        const val KEY = "previous_state"
    }
}

typealias PreviousNotificationsAvailability = PushesPermittedFlag

typealias PreviousPushesAvailability = PushesPermittedFlag
