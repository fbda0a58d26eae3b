package unnamed

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(val host: StubOnboardingFragment) : ViewPager2.OnPageChangeCallback() {

    /**
     * Mirrors the reported position onto the page indicator; the view's binding must exist here.
     */
    override fun onPageSelected(position: Int) {
        host.binding.pageIndicator.setValue(position)
    }
}
