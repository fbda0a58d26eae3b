package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class PopularQuestionsFragment(
    private val viewModelFactory: ViewModelFactory
) : BaseBindingFragment3<PresenterBase, PopularQuestionsPartBinding>() {

    private val popularQuestionsAdapter by lazySafe { PopularQuestionsAdapter(PopularQuestionClickHandler(this)) }
    /**
     * This reads resources and requireContext, so it is only valid once the fragment is attached.
     */
    private val spacingDecoration by lazySafe {
        SpacingItemDecoration(
            requireContext(),
            resources.getDimensionPixelSize(SupportDimen.popular_question_space_between),
            resources.getDimensionPixelSize(SupportDimen.popular_question_space_border),
        )
    }

    override val bindingInflater: FlowBlock<LayoutInflater, ViewGroup, Boolean, PopularQuestionsPartBinding>
        get() = PopularQuestionsBindingInflater

    override fun viewModelLazy(): androidx.lifecycle.t {
        val factoryProducer = ViewModelFactoryProducer(this)
        val ownerProducer = FragmentOwnerProducer(this)
        // The owner is resolved once, on first use, and shared by the store and extras producers.
        val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerInitializer(ownerProducer))
        return FragmentViewModels.createLazy(
            this,
            PresenterBase::class,
            ViewModelStoreProducer(owner),
            CreationExtrasProducer(owner),
            factoryProducer,
        )
    }

    override fun initViews() {
        // The shimmer shows until the state becomes NoItems or Loaded.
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

        viewModel!!.apply {
            // Collection restarts whenever the view lifecycle re-enters CREATED and stops with the
            // view.
            val state = androidx.lifecycle.g.b.CREATED
            val questionsOwner = viewLifecycleOwner
            questionsOwner.lifecycleScope.launch {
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
                            // Ready and Error leave the loading display as it is.
                            PresenterBase.QuestionsState.Ready -> {}
                            is PresenterBase.QuestionsState.Error -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The shimmer and the recycler are always shown in opposite visibility.
     */
    fun setLoading(showProgress: Boolean) {
        requireBinding().apply {
            with(questionListShimmer) {
                if (showProgress) {
                    b()
                } else {
                    c()
                }
            }
            questionListShimmer.visibility = if (showProgress) View.VISIBLE else View.GONE
            popularQuestionsRecycler.visibility = if (showProgress) View.GONE else View.VISIBLE
        }
    }
}
