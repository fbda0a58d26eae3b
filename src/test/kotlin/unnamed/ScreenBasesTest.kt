package unnamed

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenBasesTest {

    class CountingViewModel : BaseViewModel() {
        var inits = 0
        val value = MutableStateFlow(1)
        override fun onInit() {
            inits++
        }
    }

    class RootBinding(private val root: FrameLayout) : ViewBinding {
        override fun getRoot() = root
    }

    /** A screen that records what its setup saw and what its collector received. */
    class CountingFragment : BaseBindingFragment<CountingViewModel, RootBinding>() {
        val seen = mutableListOf<Int>()
        var boundInSetup = false

        override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> RootBinding =
            { inflater, _, _ -> RootBinding(FrameLayout(inflater.context)) }

        override fun viewModelLazy() = viewModels<CountingViewModel> {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = CountingViewModel() as T
            }
        }

        override fun setup() {
            boundInSetup = binding.root === view
            viewModel.value.launchAndCollectIn(viewLifecycleOwner) { seen += it }
        }
    }

    @Test
    fun screenInitializesItsViewModelBindsItsViewAndCollectsWhileStarted() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val fragment = CountingFragment()

        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.viewModel.value.value = 2
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, fragment.viewModel.inits)
        assertTrue(fragment.boundInSetup)
        assertEquals(listOf(1, 2), fragment.seen)

        controller.pause().stop()
        fragment.viewModel.value.value = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), fragment.seen)
    }
}
