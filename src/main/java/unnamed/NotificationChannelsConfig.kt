/*
 * Pairs a list of notification channels with an enabled flag.
 */
package unnamed

import androidx.core.app.NotificationChannelCompat

internal class NotificationChannelsConfig(
    val notificationChannelsCompat: List<NotificationChannelCompat>,
    val enabled: Boolean
)
