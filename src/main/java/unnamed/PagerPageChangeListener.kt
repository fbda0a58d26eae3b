/*
 * Forwards ViewPager2 callbacks to the host's PagerViewModel: selected positions go to its
 * pageTracker, and idle and dragging states go to onPagerIdle and onPagerDragging.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Передаёт события [ViewPager2] во вьюмодель хоста
 */
class PagerPageChangeListener(private val pageHost: IPageHost3) : ViewPager2.OnPageChangeCallback() {
    /**
     * Throws if the host's view model is null or not a PagerViewModel.
     */
    override fun onPageSelected(position: Int) {
        (pageHost.viewModel!! as PagerViewModel).pageTracker.onPageSelected(position)
    }

    /**
     * SCROLL_STATE_SETTLING is ignored.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            /**
             * Пользователь не листает
             */
            ViewPager2.SCROLL_STATE_IDLE -> {
                (pageHost.viewModel!! as PagerViewModel).onPagerIdle()
            }
            /**
             * Пользователь листает свайпом
             */
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                (pageHost.viewModel!! as PagerViewModel).onPagerDragging()
            }
        }
    }

}
