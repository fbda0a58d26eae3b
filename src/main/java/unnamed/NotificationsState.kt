package unnamed

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/** How many of the app's notifications the user gets: all channels, some, or none. */
enum class NotificationsState { ALL, PARTIAL, NONE }

typealias PushesAvailability = NotificationsState

/** The app's notification channels and whether notifications are on for the app at all. */
class NotificationsInfo(val channels: List<NotificationChannelCompat>, val enabled: Boolean)

typealias NotificationManagerWrapper = NotificationManagerCompat

typealias AppNotificationManager = NotificationManagerCompat
