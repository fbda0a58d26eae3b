/*
 * Flow collector that shows the binding's counter surface when true arrives and, on false, hides
 * it without keeping its layout space.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class NeedHelpVisibilityCollector(
    private val part: SupportNeedHelpPartBase
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val visibilityState = if (value) View.VISIBLE else View.GONE

        part.binding().crispChatWithSupport.crispChatWithSupportSurfaceCounter.visibility = visibilityState
    }
}
