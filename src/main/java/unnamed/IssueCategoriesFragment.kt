/*
 * Shows issue categories in a RecyclerView, with a shimmer placeholder until the view model's
 * categories flow emits. Taps on the view-all text become events to the view model, and its clicks
 * flow is routed to onViewGroupClick or onQuestionCategoryClick. The adapter is built lazily, and
 * the Lazy holder itself is exposed as categoriesState.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

class IssueCategoriesFragment(private val viewModelFactory: ViewModelFactory) :
  BaseBindingFragment<PresenterBase, IssueCategoriesPartBinding>(), SupportIssueCategoriesPartBase {
  override val categoriesState = lazy {
    IssueCategoriesAdapter(QuestionCategoryClickHandler(this))
  }
  private val categoriesAdapter by categoriesState

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> IssueCategoriesPartBinding =
    IssueCategoriesPartBinding::inflate

  override fun initViews() {
    setLoading(true)
    binding.issueCategoriesRecycler.adapter = categoriesAdapter

    // Collected from CREATED, so updates still arrive while the fragment is stopped; every
    // emission replaces the adapter items and ends loading.
    viewModel.categories.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
      categoriesAdapter.items = it
      setLoading(false)
    }

    viewModel.clicks.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
      when (it) {
        is IssueCategoriesActions.ViewAllClicked -> onViewGroupClick(it.items, it.title)
        is IssueCategoriesActions.QuestionCategoryClicked -> onQuestionCategoryClick(it.item)
      }
    }

    binding.viewAllText.setOnClickListener {
      viewModel.onEvent(IssueCategoriesEvents.ViewAllClicked)
    }
  }

  private fun setLoading(isLoading: Boolean) {
    with(binding) {
      // The shimmer and the recycler are always shown in opposite states.
      categoriesListShimmer.isVisible = isLoading
      categoriesListShimmer.run { if (isLoading) startShimmer() else stopShimmer() }
      issueCategoriesRecycler.isVisible = isLoading.not()
    }
  }

  override fun viewModelLazy() = viewModels<PresenterBase> { viewModelFactory }

}
