/*
 * Shows a horizontal row of popular questions, with a shimmer placeholder while they load.
 * initViews sets up the recycler and then starts two collectors on the view lifecycle. One
 * collector submits non-empty question lists to the adapter, and the other maps QuestionsState to
 * the loading flag. setLoading switches between the shimmer and the recycler, so only one of them
 * is visible at a time.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class PopularQuestionsFragment(
    private val viewModelFactory: ViewModelFactory
) : BaseBindingFragment3<PresenterBase, PopularQuestionsPartBinding>() {

    /**
     * Created on first access; the click handler receives this fragment.
     */
    val popularQuestionsAdapter by lazy { PopularQuestionsAdapter(PopularQuestionClickHandler(this)) }
    /**
     * Lazy because requireContext and resources need the fragment to be attached.
     */
    private val spacingDecoration by lazy {
        SpacingItemDecoration(
            requireContext(),
            resources.getDimensionPixelSize(R.dimen.popular_question_space_between),
            resources.getDimensionPixelSize(R.dimen.popular_question_space_border),
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PopularQuestionsPartBinding
        get() = PopularQuestionsBindingInflater

    override fun viewModelLazy() = viewModels<PresenterBase> { viewModelFactory }

    override fun initViews() {
        // The fragment starts in the loading state before any QuestionsState arrives, so the
        // shimmer shows until a state says otherwise.
        setLoading(true)
        requireBinding().apply {
            with(requireContext()) {
                popularQuestionsRecycler.apply {
                    layoutManager = LinearLayoutManager(
                        this@with,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    adapter = popularQuestionsAdapter
                    addItemDecoration(spacingDecoration)
                }
            }
        }

        // viewModel must be set by now; the !! throws otherwise.
        viewModel!!.apply {
            val state = Lifecycle.State.CREATED
            val questionsOwner = viewLifecycleOwner
            questionsOwner.lifecycleScope.launch {
                // Collection is cancelled when the view lifecycle drops below CREATED and
                // restarted when it reaches CREATED again.
                questionsOwner.repeatOnLifecycle(state) {
                    popularQuestions.collect { items ->
                        if (items.isNotEmpty()) {
                            popularQuestionsAdapter.submitList(items)
                        }
                    }
                }
            }
            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                stateOwner.repeatOnLifecycle(state) {
                    questionsState.collect {
                        when (it) {
                            PresenterBase.QuestionsState.Loading ->
                                setLoading(true)
                            PresenterBase.QuestionsState.NoItems,
                            PresenterBase.QuestionsState.Loaded ->
                                setLoading(false)
                            // Ready and Error leave the current shimmer and recycler visibility
                            // unchanged.
                            PresenterBase.QuestionsState.Ready -> {}
                            is PresenterBase.QuestionsState.Error -> {}
                        }
                    }
                }
            }
        }
    }

    fun setLoading(showProgress: Boolean) {
        requireBinding().apply {
            with(questionListShimmer) {
                if (showProgress) {
                    startShimmer()
                } else {
                    stopShimmer()
                }
            }
            // The shimmer and the recycler always get opposite visibilities: true shows the
            // shimmer and hides the list, and false does the reverse.
            questionListShimmer.visibility = if (showProgress) View.VISIBLE else View.GONE
            popularQuestionsRecycler.visibility = if (showProgress) View.GONE else View.VISIBLE
        }
    }

    /** The view's binding (SupportPopularQuestionsFlowCollector reads it so). */
    fun binding() = requireBinding()

    companion object {
        /** The first question's position in the row. */
        const val INITIAL_INDEX = 0
    }
}
