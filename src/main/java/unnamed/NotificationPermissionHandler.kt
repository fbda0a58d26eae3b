package unnamed

import android.content.Context
import android.os.Build
import com.api.feature.analytics.reporters.ReporterApi

class NotificationPermissionHandler(
    reporter: ReporterApi,
    pushesWerePermitted: PushesPermittedFlag,
    private val context: Context
) : NotificationPermissionAnalytics {
    private val notifier: NotificationPermissionTracker

    /**
     * The type checks only because the API 33 class extends NotificationPermissionTracker.
     */
    init {
        val notificationManager by
        quickLazy { AppNotificationManager(context) }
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
     * Every callback forwards to the tracker chosen once at construction.
     */
    override fun onEnter() = notifier.onEnter()
    override fun onPermissionChanged(granted: Boolean) =
        notifier.onPermissionChanged(granted)
    override fun onExit() = notifier.onExit()
    override suspend fun handleEvent(event: StartupBranchContinuation) =
        notifier.handleEvent(event)
    override fun onReset() = notifier.onReset()
    override fun reportStartState() {
        notifier.reportStartState()
    }
}
