/*
 * Shows each received Long as text in the fragment's stats value view.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProfileValueCollector(
    private val fragment: ProfileFragment2,
    private val scope: CoroutineScope,
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // The binding is read on each value, not cached.
        val binding = fragment.binding
        binding.statsInfo.valueView.text = value.toString()
    }
}
