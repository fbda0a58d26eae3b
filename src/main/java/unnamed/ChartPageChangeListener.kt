/*
 * Restarts the fragment view model's scroll timer each time ViewPager2 scrolling settles into the
 * idle state.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

class ChartPageChangeListener(private val fragment: TutorialFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            fragment.viewModel!!.startScrollTimer()
        }
    }
}
