package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The tutorial's pages: one [TutorialPageFragmentBase] a slide, child fragments of the tutorial. */
class TutorialPagerAdapter(
    fragment: Fragment,
    private val elementsAmount: Int,
    private val viewModelFactory: ViewModelFactory,
    isReRegistrationFlow: Boolean,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = TutorialPageFragmentBase(position, viewModelFactory)

    override fun getItemCount(): Int = elementsAmount
}
