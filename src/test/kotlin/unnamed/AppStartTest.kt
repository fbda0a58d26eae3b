package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
import java.io.File
import java.time.Duration

/**
 * The start, as Android does it: the manifest's Application, App, runs onCreate to its end. The
 * device gets its ANDROID_ID first, as a real one has from its first boot (Robolectric has none).
 * Then the launcher activity that the manifest names starts and shows the launch screen, which is
 * saved as target/screens/launch.png with its texts printed.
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
    fun appCreatesItsGraphStartsWorkManagerAndIdentifiesTheDevice() {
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

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            val until = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            scenario.onActivity { activity ->
                val screen = activity.supportFragmentManager.fragments.single { it is AnimatedFragment }
                val root = activity.window.decorView
                val texts = visibleTexts(screen.requireView())
                println("Launch screen texts: $texts")
                save(root, File("target/screens/launch.png"))
                assertTrue(texts.isNotEmpty())
            }
        }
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
