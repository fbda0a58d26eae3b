/*
 * Function object that forwards each IndicatorDescriptor to onShowDetailsClick on the
 * IndicatorSelectionViewModel held as its receiver.
 */
package unnamed

class ShowDetailsClickAdapter(dc: CallbackComponent) :
    ze3(
        1,
        dc,
        IndicatorSelectionViewModel::class.java,
        "onShowDetailsClick",
        "onShowDetailsClick(Lcom/api/preferences/domain/models/Indicator;)V",
    ),
    Function1<IndicatorDescriptor, Unit> {
    override fun invoke(p1: IndicatorDescriptor) {
        (this.receiver as IndicatorSelectionViewModel).onShowDetailsClick(p1)
    }
}
