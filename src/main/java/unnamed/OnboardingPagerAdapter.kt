/*
 * Feeds ViewPager2 exactly itemCount onboarding pages, each a new OnboardingPageFragment built
 * from its position and the shared viewModelFactory.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    stubOnboardingFragment: StubOnboardingFragment,
    private val itemCount: Int,
    private val viewModelFactory: ViewModelFactory
) : FragmentStateAdapter(stubOnboardingFragment) {

    /**
     * Called per page as ViewPager2 needs it, with position from 0 until itemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return OnboardingPageFragment(position, viewModelFactory)
    }

    override fun getItemCount(): Int = itemCount
}
