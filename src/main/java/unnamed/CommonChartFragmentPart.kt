/*
 * Base fragment that owns a trading chart view inside a ConstraintLayout and keeps it in step with
 * the view model. onViewReady collects the investment state, active state and chart history flows,
 * and starts a repeating one-minute animator whose frames refresh the chart's visible range. Chart
 * states create or remove the chart. createTradingChart adds the view, binds the formatter, use
 * case and history, then hides it until the active flag shows it. onDestroyView stops the animator
 * and removes the chart.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class CommonChartFragmentPart<VB : ViewBinding>(
    initLineChartUseCase: LineChartUseCase,
    private val hideChartLocalExperiment: HideChartLocalExperiment,
) : BaseBindingFragment3<RobotInvestmentViewModel, VB>() {
    private val lineChartUseCase = initLineChartUseCase

    /**
     * When true, addChartToView returns before adding anything, so no chart reaches the layout and
     * its onAdded callback never runs.
     */
    private val isHideChart: Boolean
        get() = hideChartLocalExperiment.isHideChart

    /**
     * Together with a visible Shown state, this makes onChartState drop the current chart and
     * build a new one.
     */
    private val shouldHideChart: Boolean
        get() = hideChartLocalExperiment.shouldHideChart

    /**
     * Created with default arguments, so there is no replay: a chart emitted while nothing
     * collects is not kept.
     */
    private val stateChannel = MutableSharedFlow<TradingChartView>()

    private val stateFlow: SharedFlow<TradingChartView> = stateChannel.asSharedFlow()

    protected abstract val constrainView: View

    protected abstract val chartLayout: ConstraintLayout

    protected abstract val chartSlot: () -> View

    private var refreshAnimator: ValueAnimator? = null

    var chartView: TradingChartView? = null

    protected open fun onChartStateChanged(state: ChartState.Shown) {}

    protected open fun onChartHidden() {}

    /**
     * Called once the chart has been added to the layout and filled with history.
     */
    protected open fun onChartShown() { }

    /** Shows [state] on the card's own views; the chart itself follows in onChartState. */
    protected open suspend fun invalidateState(state: ChartState) {}

    open suspend fun onChartState(state: ChartState) {
        invalidateState(state)
        when (state) {
            is ChartState.Shown -> {
                if (state.isVisible && shouldHideChart) {
                    removeChartView()
                    chartView = createTradingChart()
                }
                // Runs for every Shown state, whether or not the chart was recreated.
                onChartStateChanged(state)
            }

            is ChartState.Removed -> {
                removeChartView()
            }
        }
    }

    protected open fun removeChartView() {
        // Only index 0 is removed, which is where addChartToView puts the chart when the layout
        // holds none; chartView is cleared even when nothing was removed.
        if (chartLayout.children.count { it is TradingChartView } != 0) {
            chartLayout.removeViewAt(0)
        }
        chartView = null
    }

    private fun TradingChartView.bindChart() {
        setFormatter(
            CurrencyAmountFormatter(viewModel.profitGoalFlow.value),
            chartSlot
        )
    }

    // BaseBindingFragment's onViewCreated has run initViews before this.
    override fun onViewReady() {
        val state = Lifecycle.State.CREATED
        bindLifecycleFlow(
            viewLifecycleOwner,
            state,
            viewModel.investmentStateFlow,
        ) { chartState ->
            onChartState(chartState)
        }

        bindLifecycleFlow(
            viewLifecycleOwner,
            state,
            viewModel.activeStateFlow,
        ) { isActive ->
            chartView?.setViewVisible(isActive)
        }

        bindLifecycleFlow(
            viewLifecycleOwner,
            state,
            viewModel.chartHistoryFlow,
        ) { history ->
            if (history is EntriesResult.Success) {
                lineChartUseCase.setHistory(
                    CandleHistory(history.result, viewModel.cachedCandlesProvider.cache)
                )
            }
        }

        // The animator serves only as a timer: with an infinite repeat count its listener fires on
        // every frame, and each cycle lasts REFRESH_INTERVAL, 60000 ms.
        refreshAnimator = ValueAnimator.ofInt(0).apply {
            addUpdateListener { updateListener().onAnimationUpdate(this) }
            interpolator = LinearInterpolator()
            duration = REFRESH_INTERVAL.inWholeMilliseconds
            repeatCount = ValueAnimator.INFINITE
        }

        refreshAnimator?.start()

        // A refresh is requested up front only when a robot is already running.
        if(viewModel.hasRunningRobot()) {
            viewModel.refreshChart()
        }
    }

    override fun onDestroyView() {
        // Cancelling first stops frame callbacks before the chart they touch is removed.
        refreshAnimator?.cancel()
        removeChartView()
        super.onDestroyView()
    }

    fun createTradingChart(): TradingChartView {
        val newChartView = createChartView().apply {
            id = View.generateViewId()
            // The callback runs only if the chart was actually added; history is seeded from the
            // flow's current value, so a chart created after history arrived still gets it.
            addChartToView(chartLayout, constrainView) { chart ->
                bindChart()
                lineChartUseCase.attachChart(chart = chart)
                with(viewModel.chartHistoryFlow.value) {
                    if (this is EntriesResult.Success) {
                        val response = viewModel.cachedCandlesProvider.cache
                        val entries = result
                        lineChartUseCase.setHistory(CandleHistory(entries, response))
                    }
                }
                onChartShown()
                // addChartToView made the chart VISIBLE just before this callback; hiding it again
                // leaves activeStateFlow to decide when it shows.
                visibility = View.INVISIBLE
            }
        }
        // Runs even when isHideChart skipped adding the view, so the new chart is emitted and
        // initMainChart is called either way.
        GlobalScope.launch {
            stateChannel.emit(newChartView)
            viewModel.initMainChart()
        }
        return newChartView
    }

    /** Refreshes the chart's visible range on each frame of the refresh cycle. */
    protected open fun updateListener() = ValueAnimator.AnimatorUpdateListener { chartView?.refreshVisibleRange() }

    protected open fun createChartView() = TradingChartView(requireContext())

    protected fun BaseChartView.addChartToView(
        viewToAdd: ConstraintLayout,
        constrainToView: View,
        onAdded: (BaseChartView) -> Unit
    ) {
        if(isHideChart){
            return
        }
        // A chart already present in the layout keeps index 0
        val findCandlestickIndex = viewToAdd.children.any { it is TradingChartView }

        // With a chart already at index 0 the new one goes to index 1, otherwise it takes index 0.
        viewToAdd.addView(
            this,
            if (findCandlestickIndex) 1 else 0,
        )
        updateLayoutParams {
            // Zero size in a ConstraintLayout means match constraints, so the size comes from the
            // constraints applied below.
            height = 0
            width = 0
        }
        constrainToView.visibility = View.VISIBLE
        chartLayout.let {
            val constraintSet = ConstraintSet()
            // ConstraintAligner edits a copy of the current constraints, and the whole set is then
            // applied back.
            constraintSet.clone(it)
            ConstraintAligner(this, constrainToView)
                .invoke(constraintSet)
            constraintSet.applyTo(it)
        }
        visibility = View.VISIBLE
        onAdded.invoke(this)
    }

    protected fun View.setViewVisible(
        isVisible: Boolean
    ) {
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private companion object {

        val REFRESH_INTERVAL = 1.minutes

    }

}
