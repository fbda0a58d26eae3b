package unnamed

import androidx.viewpager2.widget.ViewPager2

class TabPageSelectionListener(
    private val fragment: PaywallFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // first throws NoSuchElementException when no page type has an index equal to position.
        fragment.viewModel!!.selectedPage.value =
            PaywallPagesViewModel.PaywallPageTypes.entries.first { page ->
                page.index == position
            }
    }
}
