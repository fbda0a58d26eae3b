package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** While the app is in the background, the events that stop the robot are notified; coming back clears them. */
@RunWith(RobolectricTestRunner::class)
class TradingNotificationsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val shadow = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun texts() = shadow.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    @Test
    fun stoppingEventsAreNotifiedOneAtATimeAndClearedOnReturn() {
        val manager = RobotNotificationManager(context)

        manager.notifyTradingEvent(BetOpened())
        manager.notifyTradingEvent(BetCompleted)
        assertTrue(texts().isEmpty())

        manager.notifyTradingEvent(InsufficientFunds)
        assertEquals(listOf(context.getString(R.string.insufficient_funds_title_text)), texts())
        manager.notifyTradingEvent(ProfitLimitReached(100.0, 120.0))
        assertEquals(listOf(context.getString(R.string.dialog_profit_limit_tittle)), texts())

        manager.cancelTradingNotifications()
        assertTrue(texts().isEmpty())
    }
}
