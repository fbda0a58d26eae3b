/*
 * Validates the view model, then, if the amount rule is enabled, sends the latest entered amount
 * to analytics.
 */
package unnamed

class OnAmountFocusExitJob(
    private val viewModel: RobotOptionsViewModelBase
) {

    suspend fun invokeSuspend() {

        viewModel.validator.validate()


        // Nothing is sent when the amount flow holds no latest value.
        if (viewModel.amountRule.isEnabled()) {

            // Отправка введённой суммы в аналитику
            FlowValues.latestOrNull(viewModel.amountFlow)?.toDouble()?.let { initialAmount ->
                viewModel.reporterApi.sendAwait(
                    event = AnalyticsEvent.INITIAL_AMOUNT,
                    payload = AmountParam(initialAmount)
                )
            }
        }
    }
}
