/*
 * Reads the device's notification settings in AppScope and reports a grant level. It then compares
 * that level with the previously stored state to report a drop, and stores the new state.
 * handleEvent only triggers this same start-state report.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class NotificationPermissionAnalyticsUseCaseBase(
    val notificationManager: NotificationManagerWrapper,
    val previousNotificationsAvailability: PreviousNotificationsAvailability,
    val reporter: ReporterApi,
) : NotificationPermissionAnalytics {

    override fun reportStartState() {
        AppScope.launch {
            val notificationsInfo = NotificationsInfo(
                notificationManager.getNotificationChannelsCompat(),
                notificationManager.areNotificationsEnabled(),
            )
            // keyed by channel id; "all" stands for the whole app when notifications are off or no channels exist
            val channelsEnabled = if (!notificationsInfo.enabled) {
                mapOf("all" to false)
            } else {
                // A channel counts as enabled when its importance is non-zero. For example,
                // channels with importance 0 and 3 give one false and one true, hence PARTIAL.
                notificationsInfo.channels.associate { it.id to (it.importance != 0) }
                    .ifEmpty { mapOf("all" to true) }
            }
            val state = when {
                channelsEnabled.all { it.value } -> NotificationsState.ALL
                channelsEnabled.none { it.value } -> NotificationsState.NONE
                else -> NotificationsState.PARTIAL
            }

            when (state) {
                NotificationsState.ALL -> NotificationPermissionReports.reportPermissionGranted(reporter, GrantLevel.YES)
                NotificationsState.PARTIAL -> NotificationPermissionReports.reportPermissionGranted(reporter, GrantLevel.PARTIALLY)
                NotificationsState.NONE -> NotificationPermissionReports.reportPermissionGranted(reporter, GrantLevel.NO)
            }

            // This must run before updatePreviousState, because it reads the stored state that the
            // next line overwrites.
            resolvePermissionState(state)
            previousNotificationsAvailability.updatePreviousState { state }
        }
    }

    override suspend fun handleEvent(event: StartupBranchContinuation) {
        reportStartState()
    }

    private suspend fun resolvePermissionState(state: NotificationsState) {
        val lastState = previousNotificationsAvailability.notificationsState.first()
        // Only drops are reported: ALL to PARTIAL or NONE, and PARTIAL to NONE. Any change from
        // NONE, and any increase, reports nothing.
        when (lastState) {
            NotificationsState.ALL -> if (state != NotificationsState.ALL)
                NotificationPermissionReports.reportChange(reporter, AnalyticsCategory.SYSTEM_SETTINGS, NotificationPermissionReports.changeValueOf(state))
            NotificationsState.NONE -> {
            }
            NotificationsState.PARTIAL -> if (state == NotificationsState.NONE)
                NotificationPermissionReports.reportChange(reporter, AnalyticsCategory.SYSTEM_SETTINGS, NotificationPermissionReports.changeValueOf(state))
        }
    }
}

typealias NotificationPermissionTracker = NotificationPermissionAnalyticsUseCaseBase
