package unnamed

import android.app.PendingIntent

/**
 * The app's settings for the support chat: the texts shown for the welcome and the offline
 * (business hours) message, whether the chat is on, and what a chat notification opens.
 */
class JivoConfig private constructor(
    val welcomeMessageRes: Int?,
    val businessHoursMessage: Int?,
    val isEnabled: Boolean,
    val pendingIntentFactory: (() -> PendingIntent)?,
) {
    class Builder {
        private var welcomeMessage: Int? = null
        private var offlineMessage: Int? = null
        private var enabled = true
        private var callback: (() -> PendingIntent)? = null

        fun setWelcomeMessage(resId: Int) = apply { welcomeMessage = resId }

        fun setOfflineMessage(resId: Int) = apply { offlineMessage = resId }

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        /** The factory of the PendingIntent that a chat notification opens. */
        fun setCallback(callback: () -> PendingIntent) = apply { this.callback = callback }

        fun build() = JivoConfig(welcomeMessage, offlineMessage, enabled, callback)
    }
}
