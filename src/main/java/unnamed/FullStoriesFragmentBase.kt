/*
 * Shows full-screen stories in a ViewPager2 whose pages come from the view model's story manager.
 * Once the view exists, view-model flows move the pager and push state and progress to the page
 * fragment at the current item. Pausing and resuming the fragment pause and resume the stories.
 * Flow collection, the lifecycle tracker and the back callback are all tied to the view lifecycle
 * owner, so they stop with the view. onShow instead uses the fragment's own scope.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FullStoriesFragment(
    val viewModelFactory: ViewModelFactory,
    val storiesTypeProvider: ActivationTypeSource
) : BaseBindingFragment<FullStoriesViewModel, FragmentFullStoriesBinding>(), IPageHost3 {

    override val states: List<UiEvent> = listOf(UiEvent.UiEventTypeA2)

    /**
     * Evaluated once when the fragment is constructed, from the type's value at that moment.
     * ACTIVATION gives black, and every other type gives the normal background.
     */
    override val backgroundColorRes: Int? =
        if (storiesTypeProvider.type.value == ActivationType.ACTIVATION) {
            R.color.black
        } else {
            R.color.background
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFullStoriesBinding =
        FragmentFullStoriesBinding::inflate

    override fun viewModelLazy(): Lazy<FullStoriesViewModel> {
        // The factory is only consulted when viewModel is first accessed, because viewModels
        // returns a lazy value.
        val model = viewModels<FullStoriesViewModel> { viewModelFactory }
        return model
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseStories()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeStories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stories are read once here, so the adapter holds a fixed list for the life of this view.
        val data = viewModel.storiesManager.getStories()

        binding.viewPager.apply {
            val adapter = StoriesPagerAdapter(
                fullStoriesFragment = this@FullStoriesFragment,
                viewModelFactory = viewModelFactory,
                listItems = data,
                storyClickListener = viewModel,
                type = storiesTypeProvider.type.value
            )
            setAdapter(adapter)
            registerOnPageChangeCallback(
                PagerPageChangeListener(
                    pageHost = this@FullStoriesFragment,
                )
            )
        }

        viewModel.apply {
            // Each next-page event advances the pager by one page, while currentPage jumps to an
            // absolute position.
            nextPageEvents.collectWhenStarted { binding.viewPager.currentItem += 1 }
            currentPage.collectWhenStarted { binding.viewPager.currentItem = it }
            // The safe calls skip the update when no DialogHolder exists for the current position.
            storyStates.collectWhenStarted { currentPageFragment()?.render(it) }
            progress.collectWhenStarted { currentPageFragment()?.setProgress(it) }
        }

        // Given the view's scope, so the tracker's coroutines are cancelled when the view is
        // destroyed.
        viewModel.initLifecycleStateTracker(
            scope = viewLifecycleOwner.lifecycleScope,
            type = storiesTypeProvider.type.value,
        )

        // Registered against viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            StoriesBackPressedCallback(
                fragment = this,
            )
        )
    }

    /**
     * Each call launches its own coroutine. repeatOnLifecycle cancels collection on stop and
     * starts a fresh collect on each return to STARTED.
     */
    private inline fun <T> Flow<T>.collectWhenStarted(crossinline action: (T) -> Unit) {
        // Captured once so that the launch and repeatOnLifecycle both use the same view lifecycle
        // owner.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }

    // ViewPager2 tags its page fragments as "f" + position
    private fun currentPageFragment(): DialogHolder<*>? {
        // Returns null when no fragment has the tag, or when the one found is not a DialogHolder.
        return childFragmentManager
            .findFragmentByTag("f${binding.viewPager.currentItem}") as? DialogHolder<*>
    }

    fun onShow() {
        // Runs in the fragment's scope rather than the view's, and waits for awaitFragmentReady
        // before notifying the view model.
        lifecycleScope.launch {
            awaitFragmentReady(this@FullStoriesFragment)
            viewModel.onStoriesShown()
        }
    }
}
