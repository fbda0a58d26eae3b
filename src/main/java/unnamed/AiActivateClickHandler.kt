/*
 * Adapts IndicatorSelectionViewModel.onAIActivateClick into a one-argument function, so a click
 * callback passes the tapped indicator straight to the view model.
 */
package unnamed

internal class AiActivateClickHandler(receiver: IndicatorSelectionViewModel) :
    FunctionReferenceBase(
        1,
        receiver,
        IndicatorSelectionViewModel::class.java,
        "onAIActivateClick",
        "onAIActivateClick(Lcom/api/preferences/domain/models/Indicator;)V",
    ),
    Function1<IndicatorDescriptor, Unit> {
    override fun invoke(item: IndicatorDescriptor) {
        val viewModel =
            receiver as IndicatorSelectionViewModel
        viewModel.onAIActivateClick(item)
    }
}
