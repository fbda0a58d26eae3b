package unnamed

import android.os.Looper
import android.view.View
import com.base.feature.app.services.WebSocketService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * MainActivity's network jobs: on resume it starts and binds the trading service; NetworkManager's
 * lock view shows while the connection has failed and hides once it is open again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NetworkLockViewTest {
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Test
    fun serviceStartsOnResumeAndLockViewFollowsTheConnection() {
        // Mixpanel, started by App, ends the process on an uncaught exception unless a handler is set.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in $t"); e.printStackTrace() }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val app = activity.application as App
            idleUntil { shadowOf(app).boundServiceConnections.contains(app.serviceConnection) }
            assertEquals(WebSocketService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

            val lockView = activity.binding.lockViewWithProgress.root
            app.appDataRepository.closeStateFlow.value = NetworkState.FAILED
            idleUntil { lockView.visibility == View.VISIBLE }
            app.appDataRepository.closeStateFlow.value = NetworkState.OPEN
            idleUntil { lockView.visibility == View.GONE }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
