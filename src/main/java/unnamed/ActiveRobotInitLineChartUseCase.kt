/*
 * Keeps three lists of band chart entries. addEntry feeds them one point at a time, restoreHistory
 * replaces them, and buildFilteredDataSet copies a thinned view of one list into the matching line
 * data set of the attached chart. On first attach, a background job combines the selected
 * indicator with the distinct selected asset. On each change it stops the previous band-position
 * collection, clears the stored position, and starts a new collection only for the "bb" indicator.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ActiveRobotInitLineChartUseCase(
  private val chartStartTimeProvider: ChartStartTimeProvider,
  private val drawLinesUseCase: LineHighlighter,
  addBetOnChartUseCase: AddBetOnChartUseCase,
  private val moveToChartEndUseCase: MoveToChartEndUseCase,
  addLimitsOnChartUseCase: AddLimitsOnChartUseCase,
  private val currentIndicatorProvider: CurrentIndicatorProvider,
  private val indicatorOutputToEntryMapper: IndicatorOutputToEntryMapper,
  private val currentBBPositionProvider: BBPositionProvider,
  private val chartAssetProvider: ChartAssetProvider,
) : AbstractChartController(
  chartStartTimeProvider,
  drawLinesUseCase,
  addBetOnChartUseCase,
  addLimitsOnChartUseCase,
) {

  /**
   * Each list serves one line type: UBB here, and LBB and CCBB below.
   */
  private val mainEntries = mutableListOf<Entry>()

  private val secondaryEntries = mutableListOf<Entry>()

  private val tertiaryEntries = mutableListOf<Entry>()

  private var initJob: Job? = null
  private var bbCollectionJob: Job? = null

  override fun attachToChart(chart: Chart<*>) {
    super.attachToChart(chart)
    // Only the first attach starts the job, since initJob is never reset, so later attaches keep
    // the same collection.
    if (initJob == null) {
      initJob = AppScope.launch(Dispatchers.IO) {
        combine(
          currentIndicatorProvider.indicatorFlow,
          chartAssetProvider.selectedAsset().distinctFlow(),
        ) { currentIndicator, _ ->
          bbCollectionJob?.cancelAndJoin()
          // Waiting for the old collector to finish first keeps it from writing a position after
          // this clear.
          currentBBPositionProvider.clear()

          // Band positions are only tracked while the "bb" indicator is selected
          bbCollectionJob = if (currentIndicator.id == "bb") {
            AppScope.launch(Dispatchers.IO) {
              indicatorOutputToEntryMapper.entriesFlow().collect { candle ->
                if (candle is CandlePoint) {
                  currentBBPositionProvider.updateTimestamp(candle.timestamp())
                  currentBBPositionProvider.updatePosition(candle)
                }
              }
            }
          } else {
            null
          }
        }.collect()
      }
    }
  }

  override fun MarkerChart.createHighlights(): ChartHighlights {
    // Existing highlights are kept only while a bb data set index is set.
    return if (bbIndicatorDataSetIndex != null) {
      highlighted?.toArrayList() ?: arrayListOf()
    } else {
      arrayListOf()
    }
  }

  fun addEntry(
    point: CandleEntry,
    type: StochLineType, 
    x: Float, 
    interval: Long
  ) {
    val entries = when (type) {
      StochLineType.UBB -> mainEntries
      StochLineType.LBB -> secondaryEntries
      StochLineType.CCBB -> tertiaryEntries
      else -> return
    }

    val time = point.timestamp()
    val value = point.value()
    // NaN values and negative timestamps leave the list unchanged.
    if (!value.isNaN() && time >= 0L) {
      // Keep only earlier entries that lie within the allowed distance of x
      entries.removeAll { entry ->
        entry.x >= x || abs(x - entry.x) > interval * 1000 * 60 * 15
      }
      // With interval 1 the window is 900000, so for x 1000000 an entry at 50000 is dropped and
      // one at 200000 is kept.
      entries.add(Entry(x, value))
    }
  }

  fun buildFilteredDataSet(
    type: StochLineType, 
    x: Float, 
    interval: Long
  ): ChartDataSet? {
    val entries = when (type) {
      StochLineType.UBB -> mainEntries
      StochLineType.LBB -> secondaryEntries
      StochLineType.CCBB -> tertiaryEntries
      else -> return null
    }

    val data = chart?.data ?: return null
    // With interval 60, an entry at x 120.7 truncates to 120 and is kept, while one at 130 is kept
    // only if it equals x.
    val filteredEntries = entries.filter { entry ->
      entry.x.toLong() % interval == 0L || entry.x == x
    }

    // The data set is looked up by label, and it is created and added only when missing.
    var dataSet = data.findDataSet(type.label) as ChartDataSet?
    if (dataSet == null) {
      dataSet = drawLinesUseCase.lineDataSetsProvider2.createDataSet(type)
      data.addDataSet(dataSet)
    }

    val lineDataSet = dataSet as ChartLineDataSet
    lineDataSet.entries = filteredEntries
    lineDataSet.refresh()

    return dataSet
  }

  fun restoreHistory(historyValues: CandleHistory) {
    if (historyValues !is ChartBBBandsCandles) {
      return
    }

    moveToChartEndUseCase.execute()
    mainEntries.clear()
    secondaryEntries.clear()
    tertiaryEntries.clear()

    // Middle-band history fills the CCBB list and lower-band history fills the LBB list.
    mainEntries.addAll(0, historyValues.historyCandles)
    tertiaryEntries.addAll(0, historyValues.middleBandHistory)
    secondaryEntries.addAll(0, historyValues.lowerBandHistory)
  }

  override fun provideMoveToChartEndUseCase(): MoveToChartEndUseCase = moveToChartEndUseCase
}
