package unnamed

/** The post-onboarding chart's locally stored price history, read as chart entries. */
typealias GetCandlesHistoryLocalUseCase = ChartHistorySource
