package unnamed

import androidx.viewpager2.widget.ViewPager2

class TabPageSelectionListener(
    private val fragment: PaywallFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // first throws NoSuchElementException when no page has this position.
        fragment.viewModel!!.selectedPage.value =
            PageChange.entries.first { page ->
                page.position == position
            }
    }
}
