package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProfileValueCollector(
    private val fragment: ProfileFragment2,
    private val scope: CoroutineScope,
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // The cast throws if the fragment's binding is not a ProfileBinding.
        val binding = fragment.binding as ProfileBinding
        binding.statsInfo.valueView.text = value.toString()
    }
}
