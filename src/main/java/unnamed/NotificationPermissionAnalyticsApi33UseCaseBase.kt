/*
 * Reports notification permission outcomes and keeps the last known pushes availability. Denial
 * "change" events fire only when that stored state moves away from a value other than NONE.
 * Callbacks do not suspend and launch their work on AppScope. reportStartState is overridden to do
 * nothing, so the start state is reported through the base class only after a grant.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Notification permission analytics for API 33 and above
 */
internal class NotificationPermissionAnalyticsApi33UseCaseBase(
    notificationManager: AppNotificationManager,
    private val previousPushesAvailability: PreviousPushesAvailability,
    reporter: ReporterApi,
) : NotificationPermissionTracker(notificationManager, previousPushesAvailability, reporter) {

    override suspend fun handleEvent(event: StartupBranchContinuation) {
        NotificationPermissionReports.reportPermissionGranted(reporter, PermissionAnswer.NO_INFO)
    }

    override fun onPermissionRequestShown() {
        // Recording ALL when the dialog is shown makes a later denial count as a change.
        AppScope.launch { previousPushesAvailability.updatePreviousState { PushesAvailability.ALL } }
    }

    override fun reportStartState() {
        // do nothing
    }

    override fun onPermissionRequestComplete(isGranted: Boolean) {
        AppScope.launch { handlePermissionRequestResult(isGranted) }
    }

    override fun onPermissionAlreadyGranted() {
        AppScope.launch { handlePermissionRequestResult(true) }
    }

    private suspend fun handlePermissionRequestResult(isGranted: Boolean) {
        val previous = previousPushesAvailability.notificationsState.first()
        // The first denial after showing (state ALL) reports TOTALLY; a repeated denial while the
        // state is already NONE does not.
        if (!isGranted && previous != PushesAvailability.NONE) {
            NotificationPermissionReports.reportChange(reporter, AnalyticsCategory.NOTIFICATION_REQUEST_DIALOG, DenialType.TOTALLY)
        }
        if (isGranted) {
            // Calls the base implementation, because this class's own override is empty.
            super.reportStartState()
        } else {
            NotificationPermissionReports.reportPermissionGranted(reporter, PermissionAnswer.NO)
            previousPushesAvailability.updatePreviousState { PushesAvailability.NONE }
        }
    }

    override fun onPermissionRequestBlocked() {
        AppScope.launch {
            val previous = previousPushesAvailability.notificationsState.first()
            NotificationPermissionReports.reportPermissionGranted(reporter, PermissionAnswer.NO)
            // The NO answer is always reported, but the settings change only when the previous
            // state was not NONE.
            if (previous != PushesAvailability.NONE) {NotificationPermissionReports.reportChange(reporter, AnalyticsCategory.SYSTEM_SETTINGS, DenialType.TOTALLY)}
            previousPushesAvailability.updatePreviousState { PushesAvailability.NONE }
        }
    }
}
