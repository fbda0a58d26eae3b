/*
 * Shows a horizontal list of story cards. setup builds an adapter whose clicks go to the view
 * model's onItemClick and adds a divider between items. It then feeds each list emitted by the
 * view model's cards into the adapter, collecting against the view lifecycle owner. The view model
 * comes from viewModels using the injected factory.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration

class ActivationBigStoriesFragment(
    private val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<BigStoriesViewModel, ActivationBigStoriesPartBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivationBigStoriesPartBinding =
        ActivationBigStoriesPartBinding::inflate

    override fun viewModelLazy(): Lazy<BigStoriesViewModel> = viewModels { viewModelFactory }

    override fun setup() {
        val adapter = ActivationStoriesAdapter(viewModel!!::onItemClick)

        binding.activationBigStoriesRecycler.adapter = adapter
        val decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
            // The !! fails at once if the divider drawable cannot be resolved.
            setDrawable(getDrawableCompat(R.drawable.big_stories_divider)!!)
        }
        binding.activationBigStoriesRecycler.addItemDecoration(decorator)

        viewModel!!.cards
            .launchAndCollectIn(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
