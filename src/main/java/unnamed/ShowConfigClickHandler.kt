/*
 * A one-argument function reference bound to a view model, which forwards each IndicatorDescriptor
 * to that view model.
 */
package unnamed

class ShowConfigClickHandler(
  receiver: BaseViewModel
) : FunctionReferenceBase(1, receiver, IndicatorSelectionViewModel::class.java, "onShowConfigClick", "onShowConfigClick(Lcom/api/preferences/domain/models/Indicator;)V"), Function1<IndicatorDescriptor, Unit> {
  /**
   * Throws ClassCastException if the bound receiver is not an IndicatorSelectionViewModel;
   * otherwise calls onIndicatorSelected.
   */
  override fun invoke(
    p0: IndicatorDescriptor
  ) {
    (this.receiver as IndicatorSelectionViewModel).onIndicatorSelected(p0)
  }
}
