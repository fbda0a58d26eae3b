package unnamed

import androidx.fragment.app.Fragment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.inject.Provider

/** The fragment manager gets the screens' fragments from their providers; other classes are built the default way. */
@RunWith(RobolectricTestRunner::class)
class FragmentFactoryTest {

    class ProvidedScreen : BaseFragment()

    class PlainScreen : Fragment()

    @Test
    fun providedScreensComeFromTheirProvidersOthersByReflection() {
        val screen = ProvidedScreen()
        val factory = ProviderFragmentFactory(mapOf(ProvidedScreen::class.java to Provider<BaseFragment> { screen }), emptyMap())
        val loader = javaClass.classLoader!!

        assertSame(screen, factory.instantiate(loader, ProvidedScreen::class.java.name))
        assertTrue(factory.instantiate(loader, PlainScreen::class.java.name) is PlainScreen)
    }
}
