package unnamed

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.api.feature.analytics.reporters.ReporterApi

/**
 * Sends every notification permission analytics call to a tracker picked once, by API level, when
 * the handler is built.
 */
class NotificationPermissionHandler(
    reporter: ReporterApi,
    pushesWerePermitted: PushesPermittedFlag,
    private val context: Context
) : NotificationPermissionAnalytics {
    private val notifier: NotificationPermissionTracker

    init {
        // The lazy delegate delays creating the manager until it is first read. That happens right
        // away, since either constructor receives it.
        val notificationManager by
        lazy { NotificationManagerCompat.from(context) }
        notifier =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationPermissionAnalyticsApi33UseCaseBase(
                    notificationManager,
                    pushesWerePermitted,
                    reporter
                )
            } else NotificationPermissionTracker(
                notificationManager,
                pushesWerePermitted,
                reporter
            )
    }

    /**
     * Each override calls the same method on notifier and returns its result.
     */
    override fun onPermissionRequestShown() = notifier.onPermissionRequestShown()
    override fun onPermissionRequestComplete(isGranted: Boolean) =
        notifier.onPermissionRequestComplete(isGranted)
    override fun onPermissionRequestBlocked() = notifier.onPermissionRequestBlocked()
    override suspend fun handleEvent(event: StartupBranchContinuation) =
        notifier.handleEvent(event)
    override fun onPermissionAlreadyGranted() = notifier.onPermissionAlreadyGranted()
    override fun reportStartState() {
        notifier.reportStartState()
    }
}
