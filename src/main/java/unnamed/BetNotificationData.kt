/*
 * Carries a notification's title, description and icon URL as immutable strings with value
 * equality.
 */
package unnamed

data class BetNotificationData(
    val title: String,
    val description: String,
    val iconUrl: String
)
