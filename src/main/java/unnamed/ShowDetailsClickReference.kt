/*
 * A callable reference bound to a view model that forwards each indicator to
 * IndicatorSelectionViewModel.onShowDetailsClick.
 */
package unnamed

internal class ShowDetailsClickReference(receiver: BaseViewModel) :
    FunctionReferenceBase(
        expectedNoOfParameters = 1,
        receiver = receiver,
        klass = IndicatorSelectionViewModel::class.java,
        name = "onShowDetailsClick",
        signature = "onShowDetailsClick(Lcom/api/preferences/domain/models/Indicator;)V",
    ),
    (IndicatorDescriptor) -> Unit {

    /**
     * The cast throws ClassCastException if the receiver is not an IndicatorSelectionViewModel.
     */
    override fun invoke(indicator: IndicatorDescriptor) =
        (receiver as IndicatorSelectionViewModel).onShowDetailsClick(indicator)
}
