/*
 * Applies each Boolean to the account views: true shows the multiple-account switcher and hides
 * both cards, false does the reverse.
 */
package unnamed

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val scope: CoroutineScope,
    private val binding: AccountSelectionBinding
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.multipleAccountSelectionSwitcherContainer.isVisible = value
        binding.demoAccountCard.card.isVisible = !value
        binding.realAccountCard.card.isVisible = !value
        // Suspending here keeps the upstream flow from delivering the next value for one second.
        delay(1000)
    }
}
