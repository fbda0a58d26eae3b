/*
 * Drives the active robot investment screen on top of a shared chart part, supplying the binding,
 * chart slot and container, and toggling shimmers, the timer and the indicator chart area as chart
 * state changes. onViewCreated wires view model flows to the binding, then combines refreshFlow
 * with chartUpdateFlow so each chart update calls onChartHidden, which enables trading and draws
 * the point for the current direction value. onChartStateChanged creates the indicator initializer
 * that drawIndicator depends on, so drawing does nothing before a Loaded state arrives.
 * removeChartView detaches the chart views and clears both chart references.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ActiveRobotInvestmentPart(
  private val viewModelFactory: ViewModelFactory,
  private val initLineChartUseCase: ActiveRobotChartLineUseCase,
  private val hideChartLocalExperiment: HideChartLocalExperiment,
  private val indicatorInitializerFactory: IndicatorInitializerFactory,
  val indicatorGraphicLocalExperiment: IndicatorGraphicLocalExperiment,
) : CommonChartFragmentPart<ActiveRobotInvestmentFragmentBinding>(initLineChartUseCase, hideChartLocalExperiment) {
  private var chartView: ChartView<*>? = null
  /**
   * Null until the first Loaded state, which makes drawIndicator a no-op until then.
   */
  private var indicatorInitializer: IndicatorInitializer? = null

  private val refreshFlow = MutableStateFlow(Unit)

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActiveRobotInvestmentFragmentBinding =
    ActiveRobotInvestmentBindingInflater

  /**
   * Casts the part's viewModel; it throws if that is null or of another type, so it is only usable
   * while the view model from viewModelLazy is set.
   */
  private val robotViewModel: RobotInvestmentViewModel
    get() = viewModel!! as RobotInvestmentViewModel

  /**
   * Runs the base invalidation first, then sets visibility from the state. The timer value and its
   * shimmer swap: in Idle or Error, the value is visible and the shimmer gone, and in any other
   * state the value is invisible and the shimmer shown.
   */
  override suspend fun invalidateState(state: ChartState) {
    val screenBinding = binding
    super.invalidateState(state)

    val chartShimmer = screenBinding.chartPlaceholderShimmer
    chartShimmer.visibility = if (state.isLoading || mainChart == null) View.VISIBLE else View.GONE
    if (state.isLoading || mainChart == null) {
      chartShimmer.b()
    } else {
      chartShimmer.c()
    }

    val timerShimmer = screenBinding.timerValueShimmer
    timerShimmer.visibility =
      if (state is ChartState.Idle || state is ChartState.Error) View.GONE else View.VISIBLE
    if (state is ChartState.Idle || state is ChartState.Error) {
      timerShimmer.c()
    } else {
      timerShimmer.b()
    }

    screenBinding.timerValue.visibility = if (state is ChartState.Idle || state is ChartState.Error) View.VISIBLE else View.INVISIBLE

    mainChart?.visibility = if (!state.isLoading) View.VISIBLE else View.INVISIBLE

    // The area counts as empty when the asset status is Empty or when no AI strategy is present;
    // either one hides the whole indicator chart area.
    val isEmptyState = robotViewModel.indicatorChartProvider.assetFlowValue() == AssetStatus.Empty ||
      !indicatorGraphicLocalExperiment.hasAiStrategy()

    chartView?.visibility = if (!state.isLoading && !isEmptyState) View.VISIBLE else View.GONE
    screenBinding.indicatorChartMockView.visibility = if (!state.isLoading && !isEmptyState) View.VISIBLE else View.GONE
    screenBinding.indicatorChartTitle.visibility = if (!state.isLoading && !isEmptyState) View.VISIBLE else View.GONE
    screenBinding.indicatorChartSeparator.visibility = if (state.isLoading || isEmptyState) View.GONE else View.VISIBLE
  }

  override fun onChartStateChanged(state: ChartState.Loaded) {
    val assetWrapper = robotViewModel.indicatorChartProvider.assetFlowValue()
    // Replaced on each Loaded state, so drawIndicator always works with an initializer built for
    // the latest asset.
    indicatorInitializer = indicatorInitializerFactory.create(assetWrapper)

    val isEmptyState = assetWrapper == AssetStatus.Empty || !indicatorGraphicLocalExperiment.hasAiStrategy()

    binding.indicatorChartTitle.apply {
      visibility = if (isEmptyState) View.GONE else View.VISIBLE
      setText(assetWrapper.title)
    }

    mainChart?.setXAxis(ChartXAxis(isEmptyState, this))

    binding.indicatorChartMockView.visibility = if (isEmptyState) View.GONE else View.VISIBLE
    // The empty state gives the main chart a scale of 60; otherwise it gets 0.
    if (isEmptyState) {
      mainChart?.setScale(60f)
    } else {
      mainChart?.setScale(0f)
    }
    binding.indicatorChartSeparator.visibility = if (isEmptyState) View.GONE else View.VISIBLE

    // The indicator chart is attached only when the state is visible and both experiments allow
    // it; otherwise chartView keeps its previous value.
    if (state.isVisible && hideChartLocalExperiment.enabled() && indicatorGraphicLocalExperiment.hasAiStrategy()) {
      // Maps the provider's view type to the flag IndicatorChartSetup takes; any other type, or
      // null, gives null, and no chart is attached.
      val isIndicatorChart = when (robotViewModel.indicatorChartProvider.chartView()) {
        is IndicatorChart -> true
        is IndicatorChartView -> false
        else -> null
      }

      chartView = if (isIndicatorChart == null) {
        null
      } else {
        robotViewModel.indicatorChartProvider.chartView()?.apply {
          id = View.generateViewId()

          addChartToView(
            this,
            chartLayout,
            binding.indicatorChartMockView,
            IndicatorChartSetup(isIndicatorChart, this@ActiveRobotInvestmentPart, this),
          )
        }
      }
    }
  }

  override val chartSlot: () -> View
    get() = binding::investmentMockViewToAddChart

  override fun onViewCreated() {
    robotViewModel.signalFlowValue.applyInBackground(binding)
    robotViewModel.betsFlow.applyInBackground(binding)

    robotViewModel.investmentStateFlow.applyInBackground(binding)
    robotViewModel.chartHistoryFlow.applyInBackground(binding)

    robotViewModel.currentIndicatorFlow.applyInBackground(this, binding)
    robotViewModel.indicatorLabelFlow.applyInBackground(this)

    robotViewModel.robotTradingFlow.applyInBackground(this)
    // combine emits only after both flows have emitted at least once; refreshFlow holds a value from
    // the start, so each chart update redraws.
    collectOnLifecycle(combine(refreshFlow, chartUpdateFlow) { _, _ -> onChartHidden() }, Lifecycle.State.STARTED)

    robotViewModel.assetFlow.applyInBackground(this, Lifecycle.State.CREATED)

    super.onViewCreated()
  }

  override fun onChartShown(): ChartPlaceholderView = ChartViewImpl(requireContext())

  /**
   * With the indicator graphic experiment enabled, trading is enabled and nothing is drawn.
   * Otherwise the direction value decides: summary, close_price and indicator_ai only enable
   * trading; bb draws Bollinger bands here; stoch, macd and every other value go through
   * drawIndicator.
   */
  override fun onChartHidden() {
    if (indicatorGraphicLocalExperiment.enabled()) {
      robotViewModel.robotTrading.enable(true)
    } else when (robotViewModel.directionFlow.value) {
      "summary", "close_price", "indicator_ai" -> robotViewModel.robotTrading.enable(true)
      "bb" -> {
        val bbPoint = robotViewModel.bbPosition.current()
        // Trading follows the point's enabled state even when the drawing below returns early.
        robotViewModel.robotTrading.enable(bbPoint.isEnabled())

        val startTime = robotViewModel.chartStartTime.value.duration.inWholeMilliseconds
        val endTime = robotViewModel.chartEndTime.value.duration.inWholeMilliseconds

        val chart = initLineChartUseCase.lineChart ?: return
        val upper = bbPoint.upper
        val lower = bbPoint.lower
        val middle = bbPoint.middle
        // Stops before adding entries when any band value is NaN, the point time is negative or
        // the end time is zero.
        if (upper.isNaN() || bbPoint.time < 0 || endTime == 0L || lower.isNaN() || middle.isNaN()) return

        val startTimeIndex = initLineChartUseCase.indicatorOutputToEntryMapper.map(bbPoint.time)
        val dataSetIndex = FloatConverter.convert(startTimeIndex)
        // Integer division; for example, a startTime of 3,600,000 ms gives a period of 60,000 and
        // a periodSeconds of 60.
        val period = startTime / 60
        val periodSeconds = period / 1000

        initLineChartUseCase.addEntry(CandleEntry(bbPoint.upper, bbPoint.time), IndicatorType.BBUpLine, dataSetIndex, periodSeconds)
        initLineChartUseCase.addEntry(CandleEntry(bbPoint.lower, bbPoint.time), IndicatorType.BBLowLine, dataSetIndex, periodSeconds)
        initLineChartUseCase.addEntry(CandleEntry(bbPoint.middle, bbPoint.time), IndicatorType.BBMidLine, dataSetIndex, periodSeconds)

        // Entries are added even when the part is not resumed; only the chart drawing steps below
        // need it resumed.
        if (!isResumed) return

        val data = chart.data ?: return

        val upDataSet = initLineChartUseCase.buildFilteredDataSet(IndicatorType.BBUpLine, dataSetIndex, period) as? ChartDataSet
        val downDataSet = initLineChartUseCase.buildFilteredDataSet(IndicatorType.BBLowLine, dataSetIndex, period)
        initLineChartUseCase.buildFilteredDataSet(IndicatorType.BBMidLine, dataSetIndex, period)

        val highlights = ArrayList<ChartHighlight>()

        // Each fill call appends to highlights, so the array set on the chart holds the highlights
        // for all three points.
        val midPoint = initLineChartUseCase.mapper.fill(IndicatorType.BBMidLinePoint, data, dataSetIndex, middle, highlights)
        val upPoint = initLineChartUseCase.mapper.fill(IndicatorType.BBUpLinePoint, data, dataSetIndex, upper, highlights)
        val downPoint = initLineChartUseCase.mapper.fill(IndicatorType.BBLowLinePoint, data, dataSetIndex, lower, highlights)

        // Passed in upper, middle, lower order, which differs from the order of the fill calls
        // above.
        chart.setBbIndicatorDataSetIndex(Triple(upPoint, midPoint, downPoint))

        upDataSet?.yAxisFormatter = ZeroOffsetFormatter(downDataSet)
        chart.highlights = highlights.toTypedArray()
        chart.setLastHighlighted(chart.highlights)
      }
      "stoch" -> {
        val stochPoint = robotViewModel.stochPosition.current()
        robotViewModel.robotTrading.enable(stochPoint.isEnabled())
        drawIndicator(stochPoint)
      }
      "macd" -> {
        val macdPoint = robotViewModel.macdPosition.current()
        robotViewModel.robotTrading.enable(macdPoint.isEnabled())
        drawIndicator(macdPoint)
      }
      else -> {
        val assetPoint = robotViewModel.currentIndicatorPosition.current()
        robotViewModel.robotTrading.enable(assetPoint.isEnabled())
        drawIndicator(assetPoint)
      }
    }
  }

  /**
   * Does nothing until onChartStateChanged has created an initializer. The current bet and the
   * resume check are passed as function references, so the initializer reads them when it needs
   * them.
   */
  fun drawIndicator(candle: CandleEntry) {
    val init = indicatorInitializer

    if (init != null) {
      val startTime = robotViewModel.chartStartTime.value.duration.inWholeMilliseconds
      val endTime = robotViewModel.chartEndTime.value.duration.inWholeMilliseconds

      init.draw(
        candle,
        startTime,
        endTime,
        robotViewModel::indicatorCurrentBet,
        ::isResumed,
      )
    }
  }

  override fun addIndicatorHistoryValuesOnMainChart() {
    lifecycleScope.launch {
      // Only the Bollinger bands indicator puts its history values on the main chart
      val indicator = robotViewModel.currentIndicatorFlow.first()
      // Any indicator other than bb ends the coroutine without touching the chart.
      if (indicator.key != "bb") return@launch

      robotViewModel.chartRedrawEvent.emit(Unit)
      initLineChartUseCase.addIndicatorHistoryValues(robotViewModel.assetFlow.value)
    }
  }

  /**
   * Removes at most one placeholder view and at most one indicator chart view, in each case the
   * first one found in chartLayout, then drops both chart references.
   */
  override fun removeChartView() {
    if (chartLayout.children.count { it is ChartPlaceholderView } != 0) {
      val indexOfFirstPlaceholder = chartLayout.children.indexOfFirst { it is ChartPlaceholderView }
      if (indexOfFirstPlaceholder != -1) {
        chartLayout.removeViewAt(indexOfFirstPlaceholder)
      }
    }

    if (chartLayout.children.count { it is IndicatorChart || it is IndicatorChartView } != 0) {
      val indexOfChart = chartLayout.children.indexOfFirst { it is IndicatorChart || it is IndicatorChartView }
      if (indexOfChart != -1) {
        chartLayout.removeViewAt(indexOfChart)
      }
    }

    chartView = null
    mainChart = null
  }

  override val constrainView: View
    get() = binding.investmentMockViewToAddChart

  override val chartLayout: ConstraintLayout
    get() = binding.rootContainer

  /**
   * Scopes the view model to this part's view model store and builds it with the injected factory.
   */
  override fun viewModelLazy() = createViewModelLazy(
    RobotInvestmentViewModel::class,
    { viewModelStore },
    { defaultViewModelCreationExtras },
    { viewModelFactory },
  )
}
