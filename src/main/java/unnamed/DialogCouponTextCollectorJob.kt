/*
 * Collects the text flow and writes each emitted string into the dialog's coupon text field.
 */
package unnamed

class DialogCouponTextCollectorJob(
    private val textFlow: kotlinx.coroutines.flow.Flow<String>,
    private val fragment: DialogCoupon
) {
    suspend fun run() = textFlow.collect {
        fragment.binding.couponText.setText(it)
    }
}
