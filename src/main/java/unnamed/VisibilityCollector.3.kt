/*
 * Sets the included layout to GONE when true is emitted and VISIBLE on false, so the layout shows
 * only while the active flag is off.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ParametersVisibilityCollector(
    private val scope: CoroutineScope,
    private val binding: ActiveRobotParametersFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val isActiveVisible = value
        binding.binding.includedLayout.root.visibility =
            if (isActiveVisible) View.GONE else View.VISIBLE
    }
}
