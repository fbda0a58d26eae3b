package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val scope: CoroutineScope,
    private val binding: AccountSelectionBinding
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The switcher container and both account cards are always shown in opposite states.
        binding.multipleAccountSelectionSwitcherContainer.setVisible(value)
        binding.firstAccount.accountCard.setVisible(!value)
        binding.secondAccount.accountCard.setVisible(!value)
        // Suspends the collector, so the next value is handled no sooner than one second later.
        delay(1000)
    }
}
