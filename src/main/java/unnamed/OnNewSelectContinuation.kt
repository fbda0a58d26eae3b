package unnamed

suspend fun onNewSelect(viewModel: IndicatorsViewModelBase, selection: IndicatorDescriptor) {
    // Every selection passes false as the second argument.
    viewModel.selectIndicatorUseCase.select(selection, false)
}
