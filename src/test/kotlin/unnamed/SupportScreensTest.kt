package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {

    private fun show(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun supportScreenPutsItsPartsInAndShowsTheTopicsOnceAllAreExpanded() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val knowledgeBase = object : FetchKnowledgeBaseValuesUseCaseApi {
            override val popularQuestions = MutableStateFlow<List<CommonPopularQuestionItem>>(emptyList())
            override val values = MutableStateFlow<List<CommonKnowledgeBaseCategory>?>(emptyList())
            override suspend fun execute(experimentsActive: Boolean) {}
        }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            SupportViewModel::class.java to Provider {
                SupportViewModel(appData, ExperimentsProvider(), knowledgeBase, PostOnboardingExperiment(false))
            }
        )
        val ids = listOf(R.id.need_help_placeholder, R.id.faq_placeholder, R.id.popular_questions_placeholder,
            R.id.issue_categories_placeholder, R.id.tutorials_placeholder)
        val parts = ids.associateWith { Provider<Fragment> { Fragment() } }
        val fragment = SupportFragment(ViewModelFactory(viewModels), PlaceholderHandler(parts))

        show(fragment)

        val root = fragment.requireView()
        ids.forEach { id ->
            assertNotNull(fragment.childFragmentManager.findFragmentById(id))
            assertEquals(1f, root.findViewById<View>(id)!!.alpha)
        }
        // Without the knowledge-base experiment: popular questions, issue categories, tutorials.
        assertEquals(View.GONE, root.findViewById<View>(R.id.need_help_placeholder)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.faq_placeholder)!!.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.popular_questions_placeholder)!!.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tutorials_placeholder)!!.visibility)
    }

    @Test
    fun vpnInstructionListsTheStepsWithADownloadButtonWhereAStepHasALink() {
        val source = object : VpnItemsSource {
            override suspend fun loadItems() = listOf(
                VpnItem("Install the VPN app", 1, "", "https://example.invalid/vpn"),
                VpnItem("Turn it on", 2, "", ""),
            )
        }
        val fragment = VpnInstructionFragment(source)

        show(fragment)

        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.vpnRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("1", first.findViewById<TextView>(R.id.number_text)!!.text.toString())
        assertEquals("Turn it on", second.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.downloadVpnButton)!!.visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.downloadVpnButton)!!.visibility)
    }
}
