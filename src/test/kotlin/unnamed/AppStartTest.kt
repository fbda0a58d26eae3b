package unnamed

import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start, as Android does it: the manifest's Application, App, runs onCreate to its end. The
 * device gets its ANDROID_ID first, as a real one has from its first boot (Robolectric has none).
 * Then the launcher activity that the manifest names starts: with no server behind the backend
 * setting its launch screen shows the error with retry; with the stand-in backend started there,
 * the retry fetches the config and opens the first screen, and once signed in the trading
 * WebSocket connects. Each screen's texts are printed and its picture saved under target/screens/.
 */
class AppStartTest : LauncherTest() {
    @Test
    fun appStartsFromItsManifestAndReachesItsFirstScreen() {
        val run = launch(withBackend = false)
        val app = run.app
        val core = run.core
        assertSame(core.reporterProvider.get(), app.reporter)
        assertSame(core.appDataRepositoryProvider.get(), app.appDataRepository)
        assertEquals(7, app.delayedTasksControllers.size)
        val configuration = (WorkManager.getInstance(app) as WorkManagerImpl).configuration
        assertSame(app.baseWorkerFactory, configuration.workerFactory)

        // In the background App fetches the device's id (advertising id, App Set id or ANDROID_ID) and hands it to each SDK.
        val deadline = System.currentTimeMillis() + 20_000
        while ((app.subId.isEmpty() || OneSignal.externalUserId != app.subId) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(app.subId.isNotEmpty())
        assertEquals(app.subId, OneSignal.externalUserId)

        // No server behind the backend setting: the launch screen ends on its error with a retry button.
        val failed = run.settleOn("launch-no-server", "Try again")
        assertTrue(failed.toString(), failed.contains("No connection to the server"))

        // With the stand-in on that port, the retry passes the server check and the first screen opens.
        run.backend.start()
        run.tap("Try again")
        run.settleLaunched("launch")
        val appData = run.appData
        println("Config domain ${appData.commonConfig.value?.domain}, WebSocket ${appData.closeStateFlow.value}")
        assertTrue(appData.commonConfig.value!!.domain.endsWith(":${run.backend.httpPort}"))

        // Signed in as the login screen does it (the token into the app data), the trading connection opens.
        run.signIn("start@user.test")
        val connected = setOf(NetworkState.OPEN, NetworkState.CONNECT)
        run.settle("signed-in") { appData.closeStateFlow.value in connected }
        println("WebSocket ${appData.closeStateFlow.value}")
    }
}
