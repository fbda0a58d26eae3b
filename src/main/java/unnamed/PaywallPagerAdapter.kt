package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The paywall's pages: one [PaywallPageFragment] a page, child fragments of the paywall. */
class PaywallPagerAdapter(
    fragment: Fragment,
    private val itemCount: Int,
    private val viewModelFactory: ViewModelFactory,
    private val aiAnimationPlayerProvider: AiAnimationPlayerProvider,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        PaywallPageFragment(position, viewModelFactory, aiAnimationPlayerProvider)

    override fun getItemCount(): Int = itemCount
}

/**
 * One paywall page: its title, from the pages view model the activity shares with the paywall;
 * the page's animation player is the one the provider keeps.
 */
class PaywallPageFragment(
    private val position: Int,
    private val viewModelFactory: ViewModelFactory,
    private val aiAnimationPlayerProvider: AiAnimationPlayerProvider,
) : Fragment(R.layout.paywall_page) {

    private val viewModel: PaywallPagesViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        aiAnimationPlayerProvider.get(requireActivity().application)
        view.findViewById<TextView>(R.id.paywall_page_title)!!.setText(viewModel.pages[position].state.titleRes)
    }
}
