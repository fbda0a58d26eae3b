/*
 * Writes amount strings from a flow into the amount edit text while the lifecycle owner is at
 * least in the given state. Collection restarts each time that state is re-entered. During each
 * update the field's tag is set to "viewModelValue" and then cleared.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RobotOptionsAmountCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val amountFlow: Flow<String>,
    private val binding: WithBindingHolder,
) {

    fun collect() {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                amountFlow.collect(AmountTextSetter(this, binding))
            }
        }
    }

    private class AmountTextSetter(
        private val coroutineScope: CoroutineScope,
        private val binding: WithBindingHolder,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            val editText = binding.amountValueEditText

            // The tag is set only for the length of updateText, so code that reads the tag during
            // that call sees the marker, while edits made afterwards see null.
            editText.tag = "viewModelValue"
            editText.updateText(value)
            editText.tag = null
        }
    }
}
