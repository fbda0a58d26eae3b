/*
 * Function-reference object that casts its receiver to IndicatorSelectionViewModel and forwards
 * each ChartInfo to onIndicatorSelected.
 */
package unnamed

class IndicatorClickHandler(receiver: BaseViewModel) : FunctionReferenceBase(
    1,
    receiver,
    IndicatorSelectionViewModel::class.java,
    "onShowConfigClick",
    "onShowConfigClick(Lcom/api/preferences/domain/models/Indicator;)V",
    0
), Function1<ChartInfo, Unit> {

    override fun invoke(p0: ChartInfo): Unit = (receiver as IndicatorSelectionViewModel).onIndicatorSelected(p0)
}
