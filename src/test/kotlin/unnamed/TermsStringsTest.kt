package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The registration screens' agreement line reads its texts from the app's resources by their pinned ids. */
@RunWith(RobolectricTestRunner::class)
class TermsStringsTest {

    @Test
    fun termsStringsComeFromTheResources() {
        val strings: TermsStrings = AndroidTermsStrings(RuntimeEnvironment.getApplication())

        assertEquals("Terms and Conditions", strings.termsText)
        assertEquals("Privacy Policy", strings.privacyText)
        assertEquals("Trading", strings.appName)
        assertEquals(R.color.error, strings.errorColor)
    }
}
