/*
 * Drives a post-onboarding demo screen: a line chart of one asset's price, arrow buttons for a
 * demo deal, and steps that lead to finishing or to the trading app. onViewCreated first runs
 * startUi to reset the view model state, chart and timer. It then starts collectors tied to the
 * view lifecycle, and the UI state is collected only while STARTED. Click handlers push new states
 * into the view model, and loadPriceChart feeds quotes into the view model's position provider and
 * sets chartReady. The back-press callback is set on creation and in onScreenShown, and cleared in
 * startUi and onScreenPaused.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.base.feature.onboarding.views.PostOnboardingLineChart
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collaborators arrive through the constructor. Only chartDataSource may be absent; loadPriceChart
 * then marks the chart ready at once.
 */
class PostOnboardingChartFragment(
    val viewModelFactory: ViewModelFactory,
    val initPostOnboardingLineChartUseCase: ChartUseCaseHolder,
    val appData: AppDataRepository,
    val clipboardService: ClipboardHelper,
    val postOnboardingFirstTimeShownProvider: StatusStore,
    val activityOnBackPressedProvider: BackPressHandler,
    /** The quotes that move the demo's price; without them the chart keeps its history. */
    val chartDataSource: ChartDataSource? = null,
) : BaseBindingFragment<PostOnboardingChartViewModel, FragmentPostonboardingChartBinding>() {

    companion object {
        /** The demo's asset, as the chart's header names it. */
        const val ASSET = "EURUSD"
        const val INITIAL_OFFSET = 0
        val ANIMATION_DURATION: Duration = 300.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * startUi cancels this animator and sets it to null, so a restarted screen never keeps an
     * earlier animation running.
     */
    internal var chartAnimator: ValueAnimator? = null

    /** True once the price chart is loaded ([loadPriceChart]). */
    internal val chartReady = MutableStateFlow(false)

    /** Where the screen was opened from, under the name its state collector reads it by. */
    val firstTimeShownProvider: StatusStore get() = postOnboardingFirstTimeShownProvider

    override val states: List<UiEvent> = listOf(
        ErrorHandlingChartState.NotInUse,
        ErrorHandlingChartState.NotInUse
    )
    /**
     * The binding is built by ChartBindingInflater, which fails fast if a required view is missing
     * from the layout.
     */
    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostonboardingChartBinding> =
        ChartBindingInflater

    /**
     * The view model is scoped to this fragment and created through viewModelFactory.
     */
    override fun viewModelLazy(): Lazy<PostOnboardingChartViewModel> =
        viewModels<PostOnboardingChartViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // startUi runs before any collector starts, so the collectors see the Idle state and a
        // freshly reset chart.
        startUi()

        // This is set after startUi, which clears the callback first.
        activityOnBackPressedProvider.onBackPressedCallback = PostOnboardingBackPressAction

        val navigationFlow = viewModel!!.navigationToSignUpStep
        val navigationOwner = viewLifecycleOwner
        // Each of these collectors is launched in the view's lifecycle scope. repeatOnLifecycle
        // runs the collection while the view is at least CREATED and cancels it when the view is
        // destroyed.
        navigationOwner.lifecycleScope.launch {
            navigationOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                navigationFlow.collect { }
            }
        }

        val stateFlow = viewModel!!.isFinishStateFlow
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                stateFlow.collect { }
            }
        }

        val uiModel = viewModel!!.isCallUpFlow
        val uiModelOwner = viewLifecycleOwner
        uiModelOwner.lifecycleScope.launch {
            uiModelOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                uiModel.collect { }
            }
        }

        val timerStateFlow = viewModel!!.timer
        val timerOwner = viewLifecycleOwner
        timerOwner.lifecycleScope.launch {
            timerOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                timerStateFlow.collect { }
            }
        }

        // The steps: each state the view model is in shows its texts, buttons and chart.
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the collectors above, the UI state is collected only while STARTED. Steps are
            // therefore applied only while the screen is visible and are re-applied when it
            // returns.
            PostOnboardingChartLifecycleCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel!!.uiState, this@PostOnboardingChartFragment).collect()
        }

        with(binding) {
            // The close icon finishes the flow through the view model rather than through back
            // navigation.
            postOnboardingCloseIcon.setOnClickListener { viewModel!!.onComplete() }
            // The background image is loaded with high priority and cross-fades into its own view.
            Glide.with(postOnboardingChartBackgroundIllustration)
                .load("https://images.example/images/post_onboarding/background_illustration.png")
                .priority(Priority.HIGH)
                .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
                .into(postOnboardingChartBackgroundIllustration)
        }
    }

    /**
     * Both duration arguments are the timer's length in milliseconds. The tooltip is passed as a
     * lambda, so it is read when needed. isAdded lets the use case check that the fragment is
     * still attached.
     */
    fun observeChartState(initialDataPoint: ChartDataPoint) {
        initPostOnboardingLineChartUseCase.showPoint(
            initialDataPoint,
            viewModel!!.timerDuration.inWholeMilliseconds,
            viewModel!!.timerDuration.inWholeMilliseconds,
            { viewModel!!.tooltip },
            this::isAdded
        )
    }

    /**
     * Resets everything for a fresh run, in this order: back-press callback off, state Idle,
     * position reset, chart not ready, animator stopped, timer started. Only then are the chart
     * view, its history and its marker callbacks set up.
     */
    fun startUi() {
        activityOnBackPressedProvider.onBackPressedCallback = null
        val chartViewModel = viewModel!!
        chartViewModel.updateState(PostOnboardingChartState.Idle)
        chartViewModel.postOnboardingChartPositionProvider.reset()
        chartReady.value = false
        chartAnimator?.cancel()
        chartAnimator = null
        viewModel!!.startTimer()
        with(binding) {
            // The chart view is attached before the history, built from the view model's local
            // candles, is handed to the use case.
            initPostOnboardingLineChartUseCase.attachChart(postOnboardingLineChart)
            val history = viewModel!!.getCandlesHistoryLocalUseCase.toChartEntries()
            initPostOnboardingLineChartUseCase.setHistory(CandleHistory(history))
            // Marker enter and exit are forwarded to the view model, which receives the touched
            // data point on enter.
            postOnboardingLineChart.initMarker(
                { initialDataPoint ->
                    viewModel!!.onMarkerEnter(initialDataPoint)
                },
                { viewModel!!.onMarkerExit() }
            )
        }
    }

    /**
     * Loads the price chart: the quotes of the chart's asset become its current price point, in
     * the chart's time (the first right after its history); the chart is ready once the first two
     * points are drawn. Without quotes the chart is ready with its history.
     */
    suspend fun loadPriceChart() = withContext(Dispatchers.Main) {
        val quotes = chartDataSource
        // With no quote source, nothing is collected and the chart counts as ready with its
        // history alone.
        if (quotes == null) {
            chartReady.value = true
            return@withContext
        }
        val position = viewModel.postOnboardingChartPositionProvider
        // Collection runs in the view's scope, so loadPriceChart returns without waiting for
        // quotes and the collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // -1 marks that no quote has been seen yet. The first quote's time becomes the zero
            // point, so quotes at 1000 and 1500 ms get timestamps 0 and 500.
            var start = -1L
            quotes.subscribe(ASSET).collect { point ->
                if (start < 0) start = point.timeMillis
                position.setTimestamp(point.timeMillis - start)
                position.setPosition(point.value)
                // Guarded by chartReady, addInitialEntries runs only for the first quote, and
                // later quotes only move the position.
                if (!chartReady.value) {
                    addInitialEntries()
                    chartReady.value = true
                }
            }
        }
    }

    /** Next: from the price chart to the choice of direction; on the last step, on to trading. */
    fun onNextClicked() {
        // The view model handles the click first. The state read next is the one after that call,
        // and it decides the step: Idle moves to WaitForBet, ReadyToNavigateToPlatform completes,
        // and any other state is left as it is.
        viewModel.onNextClicked()
        when (viewModel.uiState.value) {
            PostOnboardingChartState.Idle -> viewModel.updateState(PostOnboardingChartState.WaitForBet)
            PostOnboardingChartState.ReadyToNavigateToPlatform -> viewModel.onComplete()
            else -> Unit
        }
    }

    /** An arrow: the demo deal up or down, for the next minute. */
    fun onArrowClicked(up: Boolean) {
        // The same bet object goes to the view model's arrow handler and becomes the new state; up
        // maps to CALL_UP and down to PUT_DOWN.
        val bet = PostOnboardingChartState.BetInProcess(if (up) TradeDirection.CALL_UP else TradeDirection.PUT_DOWN)
        viewModel.onArrowClicked(bet)
        viewModel.updateState(bet)
    }

    /** Next under the deal's result: trading now after registration, else the platform's app. */
    fun onResultNextClicked(isKnownCategory: Boolean) {
        // A known category leads to ReadyToNavigateToPlatform; any other case leads to
        // ReadyToTryTradingApp.
        viewModel.updateState(
            if (isKnownCategory) PostOnboardingChartState.ReadyToNavigateToPlatform else PostOnboardingChartState.ReadyToTryTradingApp
        )
    }

    fun onTryPlatformClicked(email: String) {
        // Runs in the fragment's scope, not the view's, so opening the app is not cancelled when
        // only the view is destroyed.
        lifecycleScope.launch { viewModel.openTradingApp(requireContext()) }
    }

    fun onFinishClicked() = viewModel.onComplete()

    fun onEmailClicked(email: String) = CopyEmailClickListener(this, email).onClick(binding.text)

    fun onStateApplied(state: PostOnboardingChartState) = viewModel.onStateApplied(state)

    /**
     * Released while paused so this screen does not take back presses when it is not in front;
     * restored in onScreenShown.
     */
    fun onScreenPaused() {
        activityOnBackPressedProvider.onBackPressedCallback = null
    }

    override fun onScreenShown() {
        // Restores the callback that onScreenPaused and startUi clear.
        activityOnBackPressedProvider.onBackPressedCallback = PostOnboardingBackPressAction
    }

    /**
     * Builds the binding by hand. Each required view is looked up by id, and a missing one stops
     * inflation with an exception that names the view.
     */
    object ChartBindingInflater :
        Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostonboardingChartBinding> {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentPostonboardingChartBinding {

            // The layout is inflated without being attached. It is added to the parent only when
            // asked, and then the parent must not be null.
            val root = inflater.inflate(
                R.layout.fragment_postonboarding_chart,
                parent,
                false
            )
            if (attachToParent) {
                parent!!.addView(root)
            }

            val postOnboardingChartAsset: TextView =
                ViewBindings.findChildViewById<TextView>(root, R.id.post_onboarding_chart_asset)
                    ?: missingView(root, R.id.post_onboarding_chart_asset)

            val postOnboardingChartBackgroundIllustration: ImageView =
                ViewBindings.findChildViewById<ImageView>(root, R.id.post_onboarding_chart_background_illustration)
                    ?: missingView(root, R.id.post_onboarding_chart_background_illustration)

            val postOnboardingChartDownButton: MaterialButton =
                ViewBindings.findChildViewById<MaterialButton>(root, R.id.post_onboarding_chart_down_button)
                    ?: missingView(root, R.id.post_onboarding_chart_down_button)

            val postOnboardingChartFinishButton: MaterialButton =
                ViewBindings.findChildViewById<MaterialButton>(root, R.id.post_onboarding_chart_finish_button)
                    ?: missingView(root, R.id.post_onboarding_chart_finish_button)

            // The guideline must exist but is not kept in the binding.
            ViewBindings.findChildViewById<Guideline>(root, R.id.post_onboarding_chart_guideline)
                ?: missingView(root, R.id.post_onboarding_chart_guideline)

            val postOnboardingChartIllustration: ImageView =
                ViewBindings.findChildViewById<ImageView>(root, R.id.post_onboarding_chart_illustration)
                    ?: missingView(root, R.id.post_onboarding_chart_illustration)

            val postOnboardingChartNextButton: MaterialButton =
                ViewBindings.findChildViewById<MaterialButton>(root, R.id.post_onboarding_chart_next_button)
                    ?: missingView(root, R.id.post_onboarding_chart_next_button)

            val postOnboardingChartPriceTag: TextView =
                ViewBindings.findChildViewById<TextView>(root, R.id.post_onboarding_chart_price_tag)
                    ?: missingView(root, R.id.post_onboarding_chart_price_tag)

            val postOnboardingChartSubTitle: TextView =
                ViewBindings.findChildViewById<TextView>(root, R.id.post_onboarding_chart_sub_title)
                    ?: missingView(root, R.id.post_onboarding_chart_sub_title)

            val postOnboardingChartTitle: TextView =
                ViewBindings.findChildViewById<TextView>(root, R.id.post_onboarding_chart_title)
                    ?: missingView(root, R.id.post_onboarding_chart_title)

            val postOnboardingChartUpButton: MaterialButton =
                ViewBindings.findChildViewById<MaterialButton>(root, R.id.post_onboarding_chart_up_button)
                    ?: missingView(root, R.id.post_onboarding_chart_up_button)

            val postOnboardingCloseIcon: ImageView =
                ViewBindings.findChildViewById<ImageView>(root, R.id.post_onboarding_close_icon)
                    ?: missingView(root, R.id.post_onboarding_close_icon)

            val postOnboardingLineChart: PostOnboardingLineChart =
                ViewBindings.findChildViewById<PostOnboardingLineChart>(root, R.id.post_onboarding_line_chart)
                    ?: missingView(root, R.id.post_onboarding_line_chart)

            val postOnboardingTimerFrame: FrameLayout =
                ViewBindings.findChildViewById<FrameLayout>(root, R.id.post_onboarding_timer_frame)
                    ?: missingView(root, R.id.post_onboarding_timer_frame)

            val postOnboardingTimerText: TextView =
                ViewBindings.findChildViewById<TextView>(root, R.id.post_onboarding_timer_text)
                    ?: missingView(root, R.id.post_onboarding_timer_text)

            // The root must be a ConstraintLayout. The arguments follow the order of the binding's
            // constructor, so a reordering there must be matched here.
            return FragmentPostonboardingChartBinding(
                root as ConstraintLayout,
                postOnboardingChartAsset,
                postOnboardingChartBackgroundIllustration,
                postOnboardingChartDownButton,
                postOnboardingChartFinishButton,
                postOnboardingChartIllustration,
                postOnboardingChartNextButton,
                postOnboardingChartPriceTag,
                postOnboardingChartSubTitle,
                postOnboardingChartTitle,
                postOnboardingChartUpButton,
                postOnboardingCloseIcon,
                postOnboardingLineChart,
                postOnboardingTimerFrame,
                postOnboardingTimerText
            )
        }

        /**
         * Returning Nothing lets the call stand after ?: in place of a view. The message carries
         * the resource name of the missing id.
         */
        private fun missingView(root: View, id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
