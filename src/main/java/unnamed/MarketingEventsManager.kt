package unnamed

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * Marketing events about the user's purchases. The purchase event's time is the moment it was
 * first created, kept in the preferences, so later launches keep the first one.
 */
class MarketingEventsManager(private val preferencesRepository: PreferencesRepository) {
    private val purchaseEventTime = object : KeyedUseCase<Long> {
        override val keyName = "PURCHASE_EVENT_TIME"
        override val key = longPreferencesKey(keyName)
        override val defaultValue = 0L
    }

    /** Sends the marketing events due: the purchase event's time is recorded (createPurchaseEventTime). */
    suspend fun sendMarketingEvents() = createPurchaseEventTime()

    /** Brings the marketing events up to date after a sign-in, as [sendMarketingEvents]. */
    suspend fun syncMarketingEvents() = sendMarketingEvents()

    /** Stores now as the purchase event's time, unless one is stored already. */
    suspend fun createPurchaseEventTime() {
        if (preferencesRepository.observe(purchaseEventTime).first() == 0L) {
            preferencesRepository.execute(purchaseEventTime) { System.currentTimeMillis() }
        }
    }
}
