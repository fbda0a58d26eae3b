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
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.backend.StubBackend
import java.io.File
import java.net.ServerSocket
import java.time.Duration

/**
 * Runs app code off the main thread, as the app runs it, while the main looper runs what it posts
 * there (Play services' answers, the Main dispatcher): a test blocked in runBlocking on the main
 * thread would never let the paused looper run them, and would hang.
 */
fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    return runBlocking { result.await() }
}

/**
 * A test that runs the app as Android does: the manifest's App, then the launcher activity,
 * against the stand-in backend on a free port of this machine ([launch]). The process-wide parts
 * that App starts once per process (the core graph, WorkManager) are started again for each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class LauncherTest {
    /** Mixpanel, started by App, ends the process on any uncaught exception; not past a test. */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private var run: LauncherRun? = null

    @After
    fun closeRun() {
        run?.close()
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    /**
     * Starts App on an online device and the stand-in backend (unless [withBackend] is false: then
     * nothing listens on its port), then MainActivity from the launcher intent. Set the stand-in's
     * `stub.*` properties before this; they are cleared after the test. [device] sets up what the
     * device holds before the app's screens start (its stored preferences).
     */
    fun launch(withBackend: Boolean = true, device: (CoreComponent) -> Unit = {}): LauncherRun {
        // An uncaught exception is printed before Mixpanel's handler, installed by App over this one, ends the process.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in $t"); e.printStackTrace() }
        CoreComponentHolder::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The preferences' DataStores too: each test's app has files of its own (a new user).
        (PreferencesRepository::class.java.getDeclaredField("stores").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9e8b7d6c41")
        val app = RuntimeEnvironment.getApplication() as App
        // The device is online, as a real one with a network is (Robolectric's network has no internet).
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("backend.url", "http://127.0.0.1:$port")
        val backend = StubBackend(port)
        if (withBackend) backend.start()
        device(CoreComponentHolder.getOrCreate(app))
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val scenario = ActivityScenario.launch<MainActivity>(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return LauncherRun(app, backend, scenario).also { run = it }
    }

    /**
     * With the config's re_reg on, a device that passed the tutorial on an earlier launch and is in the
     * re-registration experiment's test group: the launch asks "Do you have an account?".
     */
    fun launchAskingForAnAccount(): LauncherRun {
        System.setProperty("stub.re_reg", "true")
        return launch { core ->
            val device = core.preferencesStorageProvider.get()
            offMain { TutorialPassedValueUseCase(device).fetchFresh { true }; ReRegistrationRemovedGroupPreference(device).fetchFresh { true } }
        }.also { it.settleOn("select", "Do you have an account?") }
    }
}

/** The running app: its graph, the stand-in behind it, and what a user sees and taps. */
class LauncherRun(val app: App, val backend: StubBackend, val scenario: ActivityScenario<MainActivity>) : AutoCloseable {
    val core: CoreComponent = CoreComponentHolder.getOrCreate(app)
    val appData: AppDataRepository get() = core.appDataRepositoryProvider.get()

    /** Runs the main looper until [done] or 30 s, then prints the screen's texts and saves its picture as [name]. */
    fun settle(name: String, done: (MainActivity) -> Boolean = { true }): List<String> {
        val until = System.currentTimeMillis() + 60_000
        var finished = false
        while (!finished && System.currentTimeMillis() < until) {
            idle(50)
            Thread.sleep(20)
            scenario.onActivity { finished = done(it) }
        }
        idle(500)
        var shown = emptyList<String>()
        scenario.onActivity { activity ->
            shown = visibleTexts(activity.window.decorView)
            println("Screen $name ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}: $shown")
            save(activity.window.decorView, File("target/screens/$name.png"))
        }
        assertTrue("$name did not settle: $shown; ${if (finished) "" else appState()}", finished)
        return shown
    }

    /** The socket's and the app-data updaters' state, which a settle that fails names. */
    private fun appState(): String = runCatching {
        fun Any.field(name: String) = generateSequence<Class<*>>(javaClass) { it.superclass }
            .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }.apply { isAccessible = true }.get(this)
        val executor = core.requestExecutorImplProvider.get()
        val pending = (executor.field("pendingRequests") as Collection<*>).map { (it as com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract).name }
        "socket ${appData.closeStateFlow.value}, connected ${executor.connected}, lifecycle ${executor.lifecycleRegistry.stateMachine.state}, " +
            "queued $pending, updaters released ${(core.readyToStartUpdatersProvider.get().field("ready") as kotlinx.coroutines.flow.StateFlow<*>).value}, " +
            "running ${(core.appDataUpdatersStarterProvider.get() as UpdaterCoordinator).isRunning}, token ${appData.tokenState.value != null}, " +
            "coroutine workers blocked in: " + Thread.getAllStackTraces().filterKeys { it.name.startsWith("DefaultDispatcher-worker") }.values
                .filter { st -> st.any { it.className.contains("BlockingCoroutine") } }
                .map { st -> st.firstOrNull { it.className.startsWith("unnamed.") }?.toString() } +
            ", socket events collector ${executor.field("updatersJob")}, busy Rx threads: " +
            Thread.getAllStackTraces().filterKeys { it.name.startsWith("Rx") }.filterValues { st -> st.none { it.methodName == "take" || it.methodName == "poll" } }
                .map { (t, st) -> "${t.name} ${t.state} ${st.take(4).joinToString(" < ")}" }
    }.getOrElse { it.toString() }

    /** Settles until the launch screen has fetched the config and given way to the first screen. */
    fun settleLaunched(name: String) = settle(name) {
        appData.commonConfig.value != null && it.supportFragmentManager.fragments.let { f -> f.isNotEmpty() && f.none { s -> s is AnimatedFragment } }
    }

    /** Settles until the screen shows [text]. */
    fun settleOn(name: String, text: String) = settle(name) { visibleTexts(it.window.decorView).contains(text) }

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun texts(): List<String> {
        var shown = emptyList<String>()
        scenario.onActivity { shown = visibleTexts(it.window.decorView) }
        return shown
    }

    /** Taps the shown view whose text is [text]. */
    fun tap(text: String) = scenario.onActivity { activity ->
        val view = find(activity.window.decorView) { it is TextView && it.text.toString() == text }
        assertTrue("No \"$text\" on screen: ${visibleTexts(activity.window.decorView)}", view != null)
        view!!.performClick()
    }

    /** Taps the shown view with [id]. */
    fun tap(id: Int) = scenario.onActivity { it.findViewById<View>(id)!!.performClick() }

    /** A new user of the robot app (config is_show false) gets the tutorial first: skips it, to the start screen. */
    fun skipTutorial() {
        settle("tutorial") { a -> a.supportFragmentManager.fragments.any { it is TutorialFragment } }
        tap(R.id.tutorialSkipButton)
    }

    /** Types [text] into the shown field with [id]. */
    fun type(id: Int, text: String) = scenario.onActivity { it.findViewById<EditText>(id)!!.setText(text) }

    /** The first shown view of the activity that matches [test]. */
    fun <T : View> find(test: (View) -> Boolean): T? {
        var found: View? = null
        scenario.onActivity { found = find(it.window.decorView, test) }
        @Suppress("UNCHECKED_CAST")
        return found as T?
    }

    /** Registers [email] on the stand-in and signs in with it, as the login screen does (the token into the app data). */
    fun signIn(email: String = "user@user.test", password: String = "secret1") {
        val users = core.userRepositoryProvider.get()
        runBlocking { users.registerUser(CommonRegisterRequest(email, password, "en", "android", "", "7", currency = "usd")) }
        appData.tokenState.value = (runBlocking { users.login(CommonLoginRequest(email, password, null)) } as ResultOk).result
    }

    override fun close() {
        scenario.close()
        backend.stop()
        System.getProperties().stringPropertyNames().filter { it == "backend.url" || it.startsWith("stub.") }.forEach { System.clearProperty(it) }
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        !view.isShown -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Stops the stand-in and keeps its trading port bound without answering, as a server that hangs does:
 * the socket's attempts then fail on OkHttp's read timeout. An attempt refused at once may fail before
 * Scarlet 0.1.12 has subscribed to its events; that failure is lost and Scarlet stays in Connecting for
 * good (Tinder/Scarlet#65), so under load the app was left with no socket state to show.
 */
fun StubBackend.stopSilently(): java.net.ServerSocket {
    val port = wsPort
    stop()
    val until = System.currentTimeMillis() + 10_000
    while (true) {
        try {
            return java.net.ServerSocket().apply { reuseAddress = true; bind(java.net.InetSocketAddress("127.0.0.1", port)) }
        } catch (busy: java.net.BindException) {
            if (System.currentTimeMillis() > until) throw busy
            Thread.sleep(5)
        }
    }
}
