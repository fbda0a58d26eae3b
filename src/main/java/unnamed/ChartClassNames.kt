package unnamed

/** The chart line factory under the name its subclasses extend. */
typealias EventBusProvider = ChartDataFactory

/** The price line drawer under the name the indicator line drawer extends. */
typealias NotificationProvider = PriceLabelRenderer

/** The bet drawer under the name the indicator bet drawer extends. */
typealias DeepLinkProvider = BetChartHighlighter

/** The main line data set, which the common chart line is. */
typealias PriceLineDataSet = ChartLineDataSet

/** The robot screen's line factory under the name the robot line highlighter takes it by. */
typealias ActiveRobotLineState = ActiveRobotLineDataSetsFactory

/** The chart start time provider under the name the indicator bet drawer takes it by. */
typealias StartTimeProvider = ChartStartTimeProvider
