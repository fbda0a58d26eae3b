/*
 * Screen contract for the rate widget: observable state, typing, message, error, notice and
 * rate-dialog display, and close.
 */
package unnamed

import com.fensanix.sdk.model.pojo.rate.RateSettings

interface RateWidgetView {
    val state: ObservableState<RateWidgetState>
    fun showOperatorTyping()
    fun showMessage(message: String)
    fun close()
    fun showRateDialog(rateSettings: RateSettings?)
    fun showError(error: String)
    fun showNotice(message: String)
}
