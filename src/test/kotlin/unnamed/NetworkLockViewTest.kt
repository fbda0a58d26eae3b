package unnamed

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.base.feature.app.services.WebSocketService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetwork

/**
 * MainActivity's network jobs: on resume it starts and binds the trading service; NetworkManager's
 * lock view shows while the connection has failed and hides once it is open again; its no-network
 * banner shows while the device has no network and goes once it is back.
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

            // The device loses its network: the no-network banner shows over the screen, and goes when it is back.
            val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Over a plain screen (the launch screen gets no banner), once the app has shown its first one.
            idleUntil { activity.supportFragmentManager.fragments.any { it is AnimatedFragment } }
            activity.cicerone.router.newRootScreen(DexBarScreen())
            callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
            idleUntil { (0 until content.childCount).any { content.getChildAt(it) is BannerView } }
            callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            idleUntil { (0 until content.childCount).none { content.getChildAt(it) is BannerView } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
