package unnamed

import android.app.Activity
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.google.GoogleAccountStandIn

/**
 * Google sign-in from the launcher's start screen: the Google button opens Google's sign-in, whose
 * answer (the stand-in's account) the app turns into an OAuth login, and, the account being new
 * to the platform, an OAuth registration that signs the user in.
 */
class SocialSignInJobTest : LauncherTest() {

    @Test
    fun googleAccountNewToThePlatformRegistersAndOpensTheApp() {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        run.skipTutorial()
        run.settle("social-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }

        run.tap(R.id.registration_social_google_button)
        var signIn: android.content.Intent? = null
        run.settle("social-google-sign-in") { a -> shadowOf(a).peekNextStartedActivityForResult()?.intent?.also { signIn = it } != null }
        run.scenario.onActivity { a ->
            shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, GoogleAccountStandIn.signedIn("g-1001", "google@user.test"))
        }

        run.settle("social-signed-in") { a -> a.supportFragmentManager.fragments.any { it is RobotCommonFragment } }
        val user = run.backend.state.userByEmail("google@user.test")!!
        assertEquals("g-1001", user.oauthUid)
        assertEquals(user.email, run.appData.userState.value?.email)
    }
}
