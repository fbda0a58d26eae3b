/*
 * Drives a robot's current-investment card: it turns each ChartState into the visibility of the
 * chart, the shimmers, the timer, the progress ring and the asset rows, and it binds view-model
 * flows to the card's text fields. invalidateState is the one place where a state becomes
 * visibility, and initViews wires clicks to the view model and starts lifecycle-bound collectors.
 * Two experiments steer the layout: one picks the trading-options holder, and the other decides
 * whether the chart placeholder shows and which label the chart button gets. The rotation animator
 * is replaced on every Loading state and released in onDestroyView.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import kotlinx.coroutines.delay

/**
 * Fragment part built from injected dependencies; the chart use case and the hide-chart experiment
 * are also passed to the base class, which supplies binding, viewModel, chartView, removeChartView
 * and createTradingChart.
 */
class RobotInvestmentPart(
    private val viewModelFactory: ViewModelFactory,
    private val initLineChartUseCase: LineChartUseCase,
    private val lossLimitRemovedLocalExperiment: LossLimitRemovedExperiment,
    private val hideChartLocalExperiment: HideChartLocalExperiment
) : CommonChartFragmentPart<RobotCurrentInvestmentBinding>(
    initLineChartUseCase,
    hideChartLocalExperiment
) {

    /**
     * Assigned in initViews before any collector is started, so every collector that reads it
     * finds it set; it is read again on each emission.
     */
    lateinit var tradingOptions: TradingOptions

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RobotCurrentInvestmentBinding =
        RobotCurrentInvestmentBinding::inflate

    /**
     * Holds the only running rotation of progressLayoutSignals, so a new Loading state can cancel
     * the old animation before it starts another.
     */
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * Returned as a getter, so each read goes through the current binding rather than one captured
     * earlier.
     */
    override val chartSlot: () -> View get() = binding::materialCardView

    /**
     * Scopes the view model to this part itself, not its activity, and builds it with the injected
     * factory.
     */
    override fun viewModelLazy(): Lazy<RobotInvestmentViewModel> = viewModels<RobotInvestmentViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override val constrainView: View get() = binding.chartPlaceholderShimmer

    override val chartLayout: ConstraintLayout get() = binding.currentInvestmentCardContainer

    /**
     * Suspends only in the delayed-loading branch, so a caller waits one animation duration before
     * the rest of the views change.
     */
    override suspend fun invalidateState(state: ChartState) {
        // Ends any running transition in the container so that the delayed transition below starts
        // from settled bounds.
        TransitionManager.endTransitions(binding.currentInvestmentCardContainer)

        if (state is ChartState.Hidden) {
            removeChartView()
        } else if (
            state is ChartState.Loading && state.withDelay && hideChartLocalExperiment.isShowOnChart()
        ) {
            // Waits one animation duration before the old chart is dropped and a new one is built;
            // cancelling the calling coroutine stops it here, and then no chart is rebuilt.
            delay(resources.animationDuration)
            removeChartView()
            chartView = createTradingChart()
        }

        // Has to run before the visibility changes below, because AutoTransition animates only the
        // changes made after this call.
        TransitionManager.beginDelayedTransition(
            binding.currentInvestmentCardContainer,
            AutoTransition().setDuration(resources.animationDuration)
        )

        // The loading-indicator shimmer is hidden and stopped in every state.
        binding.robotCurrentInvestmentTradingLoadingIndicatorShimmer.run {
            isVisible = false
            stopShimmer()
        }

        // With the experiment on, the placeholder is hidden whatever the state.
        if (hideChartLocalExperiment.isEnabled()) {
            binding.chartPlaceholderShimmer.isGone = true
        } else {
            val isGone = state !is ChartState.Running && state !is ChartState.Hidden
            val invisible = hideChartLocalExperiment.isEnabled()

            // Example: Loading makes the placeholder VISIBLE and shimmering; Running makes it
            // INVISIBLE, which keeps its layout space for the chart, and stops the shimmer.
            // Finished counts like Loading here.
            binding.chartPlaceholderShimmer.run {
                visibility = when {
                    invisible -> View.GONE
                    isGone -> View.VISIBLE
                    else -> View.INVISIBLE
                }

                if (isGone && !invisible) {
                    startShimmer()
                } else {
                    stopShimmer()
                }
            }
        }

        // Only Running and Hidden show the chart, which matches the placeholder turning INVISIBLE
        // in those states.
        chartView?.run { isVisible = state is ChartState.Running || state is ChartState.Hidden }


        // The timer and the progress ring share one rule: shown in Running and Finished, hidden in
        // Loading and Hidden.
        binding.timer.let {
            val showTimer = state is ChartState.Running

            it.isVisible = showTimer || state is ChartState.Finished
        }

        binding.progressLayout.root.let {
            val showTimer = state is ChartState.Running

            it.isVisible = showTimer || state is ChartState.Finished
        }

        // The name, the percents and the icon are hidden while loading or hidden, and shown for
        // Running and Finished.
        binding.investmentAssetName.isGone =
            state is ChartState.Loading || state is ChartState.Hidden

        binding.investmentAssetPercents.isGone =
            state is ChartState.Loading || state is ChartState.Hidden

        binding.investmentAssetIcon.isGone =
            state is ChartState.Loading || state is ChartState.Hidden

        // The button label follows the experiment only, not the state.
        binding.showOnChart.text = if (hideChartLocalExperiment.isShowOnChart()) {
            getString(StringResourceIds.show_on_chart_text)
        } else {
            getString(StringResourceIds.btn_show_chart_text)
        }

        binding.signalsIconInProgress.isVisible = state is ChartState.Loading

        binding.searchingBySignalsText.isVisible = state is ChartState.Loading

        // The signals spinner shows only while loading.
        binding.progressLayoutSignals.apply {
            isVisible = state is ChartState.Loading

            if (state is ChartState.Loading) {
                // Cancels the previous animator first, because each Loading state would otherwise
                // add one more endless rotation to the same view.
                rotationAnimator?.cancel()
                rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
                    repeatMode = ObjectAnimator.RESTART
                    // Restarts from 0 degrees after every 360 degrees and never stops by itself,
                    // so the cancel calls are the only way it ends.
                    repeatCount = ObjectAnimator.INFINITE
                    duration = resources.animationDuration
                    interpolator = LinearInterpolator()
                    start()
                }
            } else {
                rotationAnimator?.cancel()
            }
        }

        // The asset-icon shimmer runs only while loading; the currentIndicatorFlow collector also
        // starts and stops it.
        binding.investmentAssetIconPlaceholderShimmer.run {
            isVisible = state is ChartState.Loading

            if (state is ChartState.Loading) {
                startShimmer()
            } else {
                stopShimmer()
            }
        }
    }

    /**
     * Releases the chart and the animator first and calls super last, so nothing here uses the
     * views after the base class tears them down.
     */
    override fun onDestroyView() {
        removeChartView()

        rotationAnimator?.cancel()
        rotationAnimator = null

        super.onDestroyView()
    }

    override fun initViews() {
        // The experiment decides which holder wraps the binding, and all later option calls go
        // through this one holder.
        tradingOptions = if (lossLimitRemovedLocalExperiment.isEnabled()) {
            BindingViewHolder4(binding)
        } else {
            LegacyTradingOptions(binding)
        }

        // Titles are set before bind() so the holder binds with its labels already in place.
        tradingOptions.apply {
            amountItem().title().setText(StringResourceIds.main_robot_amount_title)
            lossLimitItem().title().setText(StringResourceIds.bot_settings_limit_loss_title)
            profitLimitItem().title().setText(StringResourceIds.trading_options_profitlimit_tittle_text)
            strategyItem().title().setText(StringResourceIds.strategy_text)
            bind()
        }

        with(binding) {
            signalsIconInProgress.loadResourceNormal(CommonDrawableIds.ic_signals_in_progress)
            progressLayoutSignals.loadResourceNormal(CommonDrawableIds.ic_loading_signals)

            chartPlaceholder.loadResource(InvestmentDrawableIds.ic_current_investment_chart)
            robotCurrentInvestmentIndicatorsSummary.indicatorsSummaryIconImage.loadResource(
                CommonDrawableIds.ic_indicators_summary
            )

            robotCurrentInvestmentIndicatorsSummary.indicatorsSummaryCurrentInvestmentDescription

            investmentAssetIconPlaceholder.loadResource(CommonDrawableIds.ic_trading_asset_not_loaded_icon_for_shimmer)

            robotCurrentInvestmentTradingLoadingIndicator.loadResource(CommonDrawableIds.ic_timer_shimmer)

            tradingOptions.strategyItem().icon().loadResourceNormal(CommonDrawableIds.ic_strategy)

            // The chart button and the whole indicators-summary row both go to the same view-model
            // action.
            showOnChart.setOnClickListener {
                viewModel.onShowOnTradingChartClicked()
            }

            stopTheRobot.setOnClickListener {
                viewModel.onStopRobotTradingButtonClicked()
            }

            robotCurrentInvestmentIndicatorsSummary.root.setOnClickListener {
                viewModel.onShowOnTradingChartClicked()
            }

            robotCurrentInvestmentIndicatorsSummary.indicatorsSummaryActivateButton.setOnClickListener {
                viewModel.onButtonActivateClick()
            }
        }

        // Each collector runs only while the view lifecycle is at least STARTED.
        with(binding) {
            // A null account or an unknown type shows the empty string; a mock account shows a
            // zero balance and not its real one.
            viewModel.accountModelFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) { accountModel ->
                val accountTypeStringRes = when (accountModel?.type) {
                    WebBaseAccountType.REAL -> R.string.account_type_real
                    WebBaseAccountType.PRACTICE -> R.string.account_type_practice
                    else -> R.string.empty_string
                }

                investmentAccountType.setText(accountTypeStringRes)

                investmentBalance.text = if (accountModel?.mock == true) {
                    MoneyValuesFormatter.formatTradingAmount(DEFAULT_MODE.toDouble())
                } else {
                    MoneyValuesFormatter.formatTradingAmount(accountModel?.balance?.toDouble())
                }
            }

            viewModel.progressFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                // Maps a fraction to percent and truncates: 0.457 becomes 45.7 and shows as 45.
                progressLayout.progressCircular.progress = (it * 100).toInt()
            }

            viewModel.currentIndicatorFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                // With no indicator, the trade text resets and the icon shimmer restarts; the
                // return leaves the last asset name in place.
                if (it == null) {
                    tradeChangeText.text = "-"
                    investmentAssetIconPlaceholderShimmer.startShimmer()

                    if (lossLimitRemovedLocalExperiment.isEnabled()) {
                        investmentAssetIconPlaceholderShimmer.isVisible = true
                    }

                    return@launchAndCollectIn
                }

                // assetFlow also writes this name, so the field shows whichever of the two emitted
                // last.
                investmentAssetName.text = it.name

                investmentAssetIconPlaceholderShimmer.run {
                    stopShimmer()

                    if (lossLimitRemovedLocalExperiment.isEnabled()) {
                        isVisible = false
                    }
                }
            }

            viewModel.assetFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                investmentAssetPercents.text = it?.alarmText
                investmentAssetName.text = it?.name
            }

            viewModel.directionFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) { direction ->
                if (direction == null) {
                    // Clears both the text and the drawable; directionFlow and
                    // currentIndicatorFlow both write this field, so the later emission wins.
                    binding.tradeChangeText.text = "-"
                    binding.tradeChangeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    // The direction is an icon (search, arrow up, arrow down), shown beside the text.
                    binding.tradeChangeText.text = ""
                    // direction is passed as the start drawable, so the text is cleared to leave
                    // only the icon.
                    binding.tradeChangeText.setCompoundDrawablesRelativeWithIntrinsicBounds(direction, 0, 0, 0)
                }
            }

            viewModel.profitGoalFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                // maxLimitFlow writes the same field, so the field shows whichever value came
                // last.
                tradingOptions.profitLimitItem().amount().text = if (it == null) {
                    getString(R.string.strategy_start_stop_condition_unknown)
                } else {
                    MoneyValuesFormatter.formatTradingAmount(it.toDouble())
                }
            }

            viewModel.currentProfitFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) { profit ->
                val profitValue = profit?.toDouble() ?: DEFAULT_MODE.toDouble()

                tradingOptions.amountItem().amount().text =
                    MoneyValuesFormatter.formatTradingAmount(profitValue)
            }

            viewModel.minLimitFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                // A null minimum limit also falls back to a formatted zero.
                val lossValue = it?.toDouble() ?: DEFAULT_MODE.toDouble()

                tradingOptions.lossLimitItem().amount().text =
                    MoneyValuesFormatter.formatTradingAmount(lossValue)
            }

            viewModel.maxLimitFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                val profitValue = it?.toDouble() ?: DEFAULT_MODE.toDouble()

                tradingOptions.profitLimitItem().amount().text =
                    MoneyValuesFormatter.formatTradingAmount(profitValue)
            }

            viewModel.strategyFlow.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                tradingOptions.strategyItem().amount().text = it?.name ?: getString(
                    R.string.empty_string
                )
            }

            // When the flag is true the summary icon hides and the description switches to the
            // indicators-summary name text.
            viewModel.isFeatureEnabled.launchAndCollectIn(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                binding.robotCurrentInvestmentIndicatorsSummary.indicatorsSummaryIconImage.isGone = it

                binding.robotCurrentInvestmentIndicatorsSummary.indicatorsSummaryCurrentInvestmentDescription.setText(
                    if (it) {
                        R.string.indicators_summary_name
                    } else {
                        R.string.indicators_summary_current_investment_description
                    }
                )
            }
        }

        // Runs after all listeners and collectors are registered here.
        super.initViews()
    }

    private companion object {
        /**
         * Zero, used as the fallback value for amounts and the mock balance before formatting.
         */
        const val DEFAULT_MODE = 0
    }

}
