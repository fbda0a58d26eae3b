/*
 * Resets indicator params, then calls onParamsReset; a throwing reset skips the callback.
 */
package unnamed

class IndicatorsResetClickCoroutine(
    private val viewModel: IndicatorsManualConfigViewModel,
) {
    suspend fun run() {
        viewModel.indicatorManualConfigProvider.resetParams()
        viewModel.callbacks3.onParamsReset()
    }
}
