package unnamed

// Body launched by RobotIndicatorViewModelBase.changeIndicatorAfterLoaded; the collection never completes.
internal suspend fun changeIndicatorAfterLoaded(viewModel: RobotIndicatorViewModelBase): Nothing {
    // Ends only through cancellation, as the Nothing return type requires.
    viewModel.indicatorLoader.isLoading.collect(IndicatorStateCollector(viewModel))
}
