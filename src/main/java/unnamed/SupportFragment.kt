/*
 * Fragment for support sections, where each placeholder ViewGroup maps to a SupportTopic through
 * buildPartMap. Once the view exists, the topics flow shows or hides each section. The
 * all-expanded flow sets every section's alpha back to 1. After awaitFragmentReady returns, each
 * section gets a placeholder through partProvider, is made transparent, and has its expanded state
 * set to true. Tearing down the view clears partProvider.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class SupportFragment(
    private val viewModelFactory: ViewModelFactory,
    private val partProvider: PlaceholderHandler
) : ViewHolder2<SupportViewModel, SupportFragmentBinding>() {

    override fun viewModelLazy() = viewModels<SupportViewModel>(
        factoryProducer = { viewModelFactory }
    )

    override val bindingInflater = SupportFragmentBinding::inflate

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, clearing the provider that markPartsVisible filled for
        // this view.
        partProvider.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val flow = viewModel.allExpandedFlow
        val state = Lifecycle.State.STARTED
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so a true value seen again
            // resets alpha again.
            owner.repeatOnLifecycle(state) {
                flow.collect { allExpanded ->
                    if (allExpanded) {
                        // Undoes the alpha 0 that addInvisible set on each part.
                        binding.buildPartMap().keys.forEach { it.alpha = 1F }
                    }
                }
            }
        }

        val flow1 = viewModel.topics
        val state1 = Lifecycle.State.CREATED
        val owner1 = viewLifecycleOwner
        owner1.lifecycleScope.launch {
            // With CREATED, visibility keeps updating even while the view is stopped.
            owner1.repeatOnLifecycle(state1) {
                flow1.collect { topics ->
                    binding.buildPartMap().forEach { (group, topic) ->
                        group.isVisible = topic in topics
                    }
                }
            }
        }
        lifecycleScope.launch {
            awaitFragmentReady(this@SupportFragment)
            markPartsVisible()
        }
    }

    private suspend fun addInvisible(lay: ViewGroup) {
        // The placeholder goes into the container with this id, through the child fragment
        // manager; the part stays transparent until all-expanded emits true.
        partProvider.insertPlaceholder(lay.id, childFragmentManager)
        lay.alpha = 0F
    }

    private suspend fun markPartsVisible() {
        binding.buildPartMap().forEach { (part, section) ->
            addInvisible(part)
            // getValue throws if expandedStates lacks the topic, so each topic in the map needs an
            // entry.
            viewModel.expandedStates.getValue(section).value = true
        }
    }

    /** The view's binding, the part views' holder (SupportVisibilityCollector reads it). */
    fun currentPart(): SupportFragmentBinding = binding

    companion object {
        /** The part views with their topics, as [SupportVisibilityCollector] asks for them. */
        @JvmName("partMap")
        fun buildPartMap(binding: SupportFragmentBinding) = binding.buildPartMap()

        private fun SupportFragmentBinding.buildPartMap(): Map<ViewGroup, SupportTopic> {
            // There are five fixed pairs; mapOf keeps this order, so every loop over the map
            // visits the parts in it.
            return mapOf(
                needHelpPlaceholder to SupportTopic.NEED_HELP,
                faqPlaceholder to SupportTopic.FAQ,
                popularQuestionsPlaceholder to SupportTopic.POPULAR_QUESTIONS,
                issueCategoriesPlaceholder to SupportTopic.ISSUE_CATEGORIES,
                tutorialsPlaceholder to SupportTopic.TUTORIALS
            )
        }
    }
}
