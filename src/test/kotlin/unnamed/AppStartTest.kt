package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.ServerSocket
import stub.backend.StubBackend
import java.time.Duration

/**
 * The start, as Android does it: the manifest's Application, App, runs onCreate to its end. The
 * device gets its ANDROID_ID first, as a real one has from its first boot (Robolectric has none).
 * Then the launcher activity that the manifest names starts: with no server behind the backend
 * setting its launch screen shows the error with retry; with the stand-in backend started there,
 * the retry fetches the config and opens the first screen, and once signed in the trading
 * WebSocket connects. Each screen's texts are printed and its picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    /** Mixpanel, started by App, ends the process on any uncaught exception; not past this test. */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreDefaultHandler() = Thread.setDefaultUncaughtExceptionHandler(defaultHandler)

    @Test
    fun appStartsFromItsManifestAndReachesItsFirstScreen() {
        // An uncaught exception is printed before Mixpanel's handler, installed by App over this one, ends the process.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in $t"); e.printStackTrace() }
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9e8b7d6c41")
        val app = RuntimeEnvironment.getApplication() as App
        val core = CoreComponentHolder.getOrCreate(app)
        assertSame(core.reporterProvider.get(), app.reporter)
        assertSame(core.appDataRepositoryProvider.get(), app.appDataRepository)
        assertEquals(7, app.delayedTasksControllers.size)
        val configuration = (WorkManager.getInstance(app) as WorkManagerImpl).configuration
        assertSame(app.baseWorkerFactory, configuration.workerFactory)

        // In the background App fetches the device's id and hands it to each SDK.
        val deadline = System.currentTimeMillis() + 20_000
        while ((app.subId.isEmpty() || OneSignal.externalUserId != app.subId) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals("5f3c2a9e8b7d6c41", app.subId)
        assertEquals(app.subId, OneSignal.externalUserId)

        // The device is online, as a real one with a network is (Robolectric's network has no internet).
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        // The backend setting points at a free port of this machine where nothing listens yet.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("backend.url", "http://127.0.0.1:$port")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            // No server: the launch screen ends on its error with a retry button.
            val failed = settle(scenario, "launch-no-server") { texts(it).contains("Try again") }
            assertTrue(failed.toString(), failed.contains("No connection to the server"))

            // With the stand-in on that port, the retry passes the server check and the first screen opens.
            val backend = StubBackend(port).start()
            try {
                scenario.onActivity { findText(it.window.decorView, "Try again")!!.performClick() }
                val appData = core.appDataRepositoryProvider.get()
                settle(scenario, "launch") { it.supportFragmentManager.fragments.none { f -> f is AnimatedFragment } }
                println("Config domain ${appData.commonConfig.value?.domain}, WebSocket ${appData.closeStateFlow.value}")
                assertTrue(appData.commonConfig.value!!.domain.endsWith(":$port"))

                // Signed in as the login screen does it (the token into the app data), the trading connection opens.
                val users = core.userRepositoryProvider.get()
                runBlocking { users.registerUser(CommonRegisterRequest("start@user.test", "secret1", "en", "android", "", "7", currency = "usd")) }
                appData.tokenState.value = (runBlocking { users.login(CommonLoginRequest("start@user.test", "secret1", null)) } as ResultOk).result
                val connected = setOf(NetworkState.OPEN, NetworkState.CONNECT)
                settle(scenario, "signed-in") { appData.closeStateFlow.value in connected }
                println("WebSocket ${appData.closeStateFlow.value}")
            } finally {
                backend.stop()
                System.clearProperty("backend.url")
            }
        }
    }

    /** Runs the main looper until [done] or 30 s, then prints the screen's texts and saves its picture. */
    private fun settle(scenario: ActivityScenario<MainActivity>, name: String, done: (MainActivity) -> Boolean): List<String> {
        val until = System.currentTimeMillis() + 30_000
        var finished = false
        while (!finished && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            scenario.onActivity { finished = done(it) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        var shown = emptyList<String>()
        scenario.onActivity { activity ->
            shown = texts(activity)
            println("Screen $name ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}: $shown")
            save(activity.window.decorView, File("target/screens/$name.png"))
        }
        assertTrue("$name did not settle: $shown", finished)
        return shown
    }

    private fun texts(activity: MainActivity) = visibleTexts(activity.window.decorView)

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
