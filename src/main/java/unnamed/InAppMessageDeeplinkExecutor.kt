/*
 * Opens an in-app message's deeplink on the main dispatcher through AppScope, and does nothing
 * when the data or its deeplink is null.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InAppMessageDeeplinkExecutor(
    private val deeplinkManager: DeeplinkManager,
) : DeeplinkExecutor {

    override fun execute(data: InAppMessageData?) {
        if (data?.deeplink != null) {
            AppScope.launch(Dispatchers.Main) {
                deeplinkManager.open(data.deeplink!!)
            }
        }
    }
}
