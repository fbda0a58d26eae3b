package unnamed

/** FakeChartPointsUseCaseBase under the name FakeChartPointsProvider takes it by. */
typealias FakeChartPointsUseCase = FakeChartPointsUseCaseBase
