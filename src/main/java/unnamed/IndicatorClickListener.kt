/*
 * Sends a click to the AI activation callback only when the item is indicator_ai and still needs
 * activation; any other click goes to onClick.
 */
package unnamed

import android.view.View

class IndicatorClickListener(
    private val indicatorItem: IndicatorDescriptor,
    private val onAIActivateClick: () -> Unit,
    private val onClick: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (indicatorItem.id == "indicator_ai" && indicatorItem.needsActivation) {
            onAIActivateClick.invoke()
        } else {
            onClick.invoke()
        }
    }
}
