package unnamed

/**
 * Holds the channel entries with an enabled flag; no logic of its own.
 */
internal class NotificationChannelsConfig(
    val notificationChannelsCompat: List<NotificationChannelEntry>,
    val enabled: Boolean
)
