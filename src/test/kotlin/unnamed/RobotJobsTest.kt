package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Test

/** The robot tab's jobs, from the launcher, signed in, against the stand-in. */
class RobotJobsTest : LauncherTest() {

    /** Launches, signs in and opens the robot tab through the app's router (the bottom bar is not shown yet). */
    private fun robotTab(): LauncherRun {
        val run = launch()
        run.settleLaunched("launch")
        run.signIn()
        runBlocking { run.core.getUserUseCaseProvider.get().run { getUser(); getUserData() } }
        run.scenario.onActivity { it.cicerone.router.navigateTo(it.screensProvider.robot()) }
        return run
    }

    @Test
    fun explore() {
        val run = robotTab()
        run.settle("robot") { false }
    }
}
