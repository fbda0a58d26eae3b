package unnamed

import androidx.viewpager2.widget.ViewPager2

/** A view model that follows a pager: the page chosen, and whether the user is swiping. */
interface PagerViewModel {
    val pageTracker: ViewPager2.OnPageChangeCallback

    fun onPagerIdle()
    fun onPagerDragging()
}

/** A screen with a pager whose view model is a [PagerViewModel]. */
interface IPageHost3 {
    val viewModel: Any?
}
