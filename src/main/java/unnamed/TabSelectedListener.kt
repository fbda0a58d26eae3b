package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(
    private val fragment: IndicatorSelectionFragment
) : TabLayout.d {
    /**
     * Only this callback writes state; the other two do nothing.
     */
    override fun b(tab: TabLayout.f) {
        (fragment.viewModel!! as IndicatorSelectionViewModel)
            .state
            .value = tab.d
    }

    override fun a(tab: TabLayout.f) {
        /*NOP*/
    }

    override fun c(tab: TabLayout.f) {
        /*NOP*/
    }
}
