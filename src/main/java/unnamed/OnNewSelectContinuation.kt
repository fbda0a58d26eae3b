/*
 * Selects the given indicator through the view model's use case, passing false.
 */
package unnamed

suspend fun onNewSelect(viewModel: IndicatorsViewModelBase, selection: IndicatorDescriptor) {
    viewModel.selectIndicatorUseCase.selectIndicator(selection, false)
}
