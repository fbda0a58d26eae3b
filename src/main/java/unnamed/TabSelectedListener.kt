/*
 * Writes the selected tab's position into the fragment's view-model UI state and ignores unselect
 * and reselect events.
 */
package unnamed

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(
    private val fragment: IndicatorSelectionFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewModel
            .uiState
            .value = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        /*NOP*/
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        /*NOP*/
    }
}
