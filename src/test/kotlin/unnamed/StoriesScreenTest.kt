package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoriesScreenTest {

    private val shownIds: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val commands: MutableList<Command> = mutableListOf()

    private val shownStories = object : ShownStoriesUseCase {
        override val value = MutableStateFlow<Set<String>>(emptySet())
        override suspend fun invoke(action: StoryBlockAction) {
            shownIds += action.storiesIds
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theStoriesShowBlockByBlockAndTheCrossClosesThem() {
        val type = ActivationTypeHolder()
        val player = StoriesProviderBase(StoriesIdsProvider(), shownStories, type)
        player.setStories(
            2,
            listOf(
                StoriesData("first", listOf(Story(titleStr = "One", descriptionStr = "one text"), Story(titleStr = "Two", descriptionStr = "two text"))),
                StoriesData("second", listOf(Story(titleStr = "Three", descriptionStr = "three text"))),
                StoriesData("third", listOf(Story(titleStr = "Four"))),
            )
        )
        val router = AppRouter()
        router.commandQueue.attachNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@StoriesScreenTest.commands += commands
            }
        })
        val viewModel = FullStoriesViewModel(player, router)
        val factory = ViewModelFactory(
            mapOf(
                FullStoriesViewModel::class.java to Provider<ViewModel> { viewModel },
                BlockPresenter::class.java to Provider<ViewModel> { BlockPresenter(player) },
            )
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().visible().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val fragment = FullStoriesFragment(factory, type)
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Two blocks kept, both recorded as shown; the first page shows the first story.
        assertEquals(2, fragment.binding.viewPager.adapter!!.itemCount)
        fun page(i: Int) = fragment.childFragmentManager.findFragmentByTag("f$i") as DialogHolder<*>?
        idleUntil { page(0)?.view != null }
        assertTrue(page(0) is StoryFragment)
        assertEquals("One", page(0)!!.holder.title.text.toString())
        assertEquals(2, page(0)!!.holder.progressList.childCount)
        idleUntil { shownIds.size == 2 }
        assertEquals(listOf("story_block_0", "story_block_1"), shownIds.toList())

        viewModel.onNextStoryClick()
        idleUntil { page(0)!!.holder.title.text.toString() == "Two" }
        assertEquals("Two", page(0)!!.holder.title.text.toString())
        assertEquals("two text", page(0)!!.holder.description.text.toString())

        // After the block's last story the pager turns to the next block.
        viewModel.onNextStoryClick()
        idleUntil { fragment.binding.viewPager.currentItem == 1 && page(1)?.view != null }
        assertEquals(1, fragment.binding.viewPager.currentItem)
        idleUntil { page(1)!!.holder.title.text.toString() == "Three" }
        assertEquals("Three", page(1)!!.holder.title.text.toString())

        // Back from a block's first story the pager returns to the block before.
        viewModel.onPreviousStoryClick()
        idleUntil { fragment.binding.viewPager.currentItem == 0 }
        assertEquals(0, fragment.binding.viewPager.currentItem)

        // The cross stops the player and closes the screen.
        page(1)!!.holder.closeView.performClick()
        idleUntil { commands.isNotEmpty() }
        assertTrue(commands.single() is Back)
        assertTrue(player.getStories().isEmpty())
    }
}
