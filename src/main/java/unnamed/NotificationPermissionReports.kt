package unnamed

import com.api.feature.analytics.reporters.ReporterApi

/** The user's answer about notifications, kept on the profile as PUSHES_PERMISSION. */
enum class PermissionAnswer { YES, PARTIALLY, NO, NO_INFO }

typealias GrantLevel = PermissionAnswer

/** How much of the app's notifications the user turned off: all of them, or some channels. */
enum class DenialType { TOTALLY, PARTIALLY }

/**
 * The analytics reports about notification permission: the answer as a user property, and each
 * denial as a PUSHES_DENIED event saying where it happened and how far it went.
 */
object NotificationPermissionReports {
    fun reportPermissionGranted(reporter: ReporterApi, answer: PermissionAnswer) =
        reporter.reportDefaultTags(ReportEvent.PUSHES_PERMISSION, answer.name.lowercase())

    fun reportChange(reporter: ReporterApi, category: AnalyticsCategory, type: DenialType) =
        reporter.sendOptionalDefaults(
            AnalyticsEvent.PUSHES_DENIED,
            PushesDeniedProperty(category.key, type.name.lowercase())
        )

    /** The denial a downgrade to [state] amounts to. */
    fun changeValueOf(state: NotificationsState) =
        if (state == NotificationsState.NONE) DenialType.TOTALLY else DenialType.PARTIALLY
}
