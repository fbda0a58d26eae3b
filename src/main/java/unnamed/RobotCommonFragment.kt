/*
 * Builds the robot screen from a fixed, ordered list of part containers and wires it to the view
 * model and dialog events. After the view is created and posted, it waits for readiness, then
 * attaches each part through the parts controller and fades it in one after another. It then keeps
 * each container's visibility following that part's flow. In parallel, it routes dialog events to
 * the presenter's managers, scrolls to the top when trading-enabled emits, resyncs on robot-state
 * emissions and shows the tutorial toast. The parts controller is shared by the reveal and
 * onDestroyView, and account selection stays disabled until the reveal loop finishes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Priority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * All collaborators come in through the constructor, and the view model is built by the injected
 * factory.
 */
class RobotCommonFragment(private val viewModelFactory: ViewModelFactory,
                          private val robotPartProvider: PartsController,
                          override val binding: RobotFragmentViewBinding,
                          private val dialogsProvider: DialogsProvider,
                          private val robotDialogPresenter: RobotDialogPresenter) :
        BaseViewModelFragment<RobotCommonViewModelBase>(binding) {

    /**
     * Shared by onScreenShown and the scroll listener installed in onViewCreated; its scope is
     * assigned there.
     */
    private val scrollTracker = ScrollTracker()

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after super so the parts attached through attachPart during the reveal are cleared
        // once the view is gone.
        robotPartProvider.clearSection()
    }

    override fun onScreenShown() {
        scrollTracker.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Balance invalidation is requested before any part is attached or any flow collected.
        viewModel.callInvalidateBalance()
        // Captured before posting, so the reveal coroutine belongs to this view's lifecycle even
        // though it starts later, and it is cancelled when that view is destroyed.
        val revealOwner = viewLifecycleOwner
        view.post {
            revealOwner.lifecycleScope.launch {
                // The sequential reveal only starts after this wait returns.
                awaitFragmentReady(this@RobotCommonFragment)
                showPartsSequentially()
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each known event maps to exactly one manager call, and any other event type is
                // ignored by the else branch. The maximum-profit event goes to the bottom sheet
                // manager. The auto-selection event dismisses every dialog instead of showing one.
                dialogsProvider.collectEvents { event ->
                    with(robotDialogPresenter.dialogManager) {
                        when (event) {
                            is ShowLoadingEvent -> showLoading(event.dialogIdentification)
                            is DismissEvent -> dismissDialog()
                            is ShowErrorEvent -> showError(event.message)
                            is ShowRetryEvent -> showRetryDialog(error = event.error, confirmPositive = event.confirmPositive)
                            is ShowNetworkErrorEvent -> showNetworkError(title = event.title, positiveClickAction =
                            event.positiveClickAction, negativeClickAction = event.negativeClickAction)
                            is ShowInfoEvent -> showInfoDialog(description = event.description, title = event.title, header = event.header
                            , removeHeaderMargin = event.removeHeaderMargin)
                            is ShowMaximumProfitWasReachedBottomSheetEvent -> robotDialogPresenter.bottomSheetManager.showBottomSheet(earned = event.earned,
                                    profitLimit = event.profitLimit, passiveBtnCallback = event.passiveBtnCallback)
                            is ShowAutoSelectionSelectedAlertEvent -> dismissAll()
                            is InsufficientFundsForDemoEvent -> showAlert(primaryAction = event.activeBtnCallback)
                            is HideInfoEvent -> hideAlert(dontShowAgainAction = event.dontShowAgainAction, positiveAction =
                            event.positiveAction)
                            is AddRobotBetEvent -> showWithAction(positiveClickAction = event.positiveClickAction, bet = event.bet,
                                                                          negativeClickAction = event.negativeClickAction, onDismiss =
                                                                          event.onDismiss)
                            is ShowVerificationAlertEvent -> showRetry(event.passiveBtnCallback)
                            else -> { /* noop */
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.robotTradingEnabled.collect {
                    // Every emission scrolls to the top whatever its value. The binding must
                    // provide robotCommonViews here.
                    binding.robotCommonViews!!.mainScrollView.smoothScrollTo(0, 0)
                }
            }
        }

        with(binding.robotCommonViews!!) {
            // The tracker gets the fragment's scope before the listener that feeds it is
            // installed.
            scrollTracker.scope = lifecycleScope
            mainScrollView?.setOnScrollChangeListener(AutoScrollListener(scrollTracker))
        }

        // Both profit-limit cup drawables are requested at Glide's low priority ahead of use.
        requireContext().preloadResource(R.drawable.ic_profit_limit_cup, Priority.LOW)
        requireContext().preloadResource(R.drawable.ic_profit_limit_with_activation_moving_cup, Priority.LOW)

        val robotState = viewModel.robotState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                robotState.collect {
                    // The emitted state is not read, and each emission only triggers a sync call.
                    viewModel.callRobotStateSync()
                }
            }
        }

        val bannerVisible = viewModel.bannerVisible
        viewLifecycleOwner.lifecycleScope.launch {
            // The toast can only appear while the fragment is resumed, and the tutorial is marked
            // shown right after it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                bannerVisible.collect {
                    if (it) {
                        requireView().showNeo(text = R.string.tutorial_moved_toast)
                        viewModel.callMarkTutorialShown()
                    }
                }
            }
        }
    }

    /**
     * Attaches the part's content to the container and fades it from 0 to 1 over
     * animationDuration. It suspends until the end action flips the flag. withEndAction runs only
     * when the animation ends normally, so the caller resumes only then.
     */
    private suspend fun addWithAnim(view: ViewGroup) {
        val flag: MutableStateFlow<Boolean> = MutableStateFlow(false)
        robotPartProvider.attachPart(view.id, childFragmentManager)
        view.alpha = 0f
        view.animate().alpha(1f).withEndAction {
            flag.value = true
        }.withDuration(animationDuration).start()
        // first resumes as soon as the flag holds true, including when it is already true.
        flag.first { it }
    }

    /**
     * getDimension returns pixels as a float, and toInt truncates it, so for example 2.75 becomes
     * 2.
     */
    private fun separatorHeight() = requireView().resources.getDimension(R.dimen.separator_height).toInt()

    private fun bigSeparatorHeight() = requireView().resources.getDimension(R.dimen.big_separator_height).toInt()

    /**
     * The list order is the on-screen order top to bottom. Divider items also carry a pixel
     * height. The two new-investment parts share one visibility flow. The banner has
     * animateChanges off, so its later reappearances skip the fade.
     */
    private suspend fun showPartsSequentially() {
        val robotCommonViews = binding.robotCommonViews!!
        val visibilityConfig = viewModel.robotCommonViewsVisibilityControllerApi.viewsVisibility
        val robotCommonViewsAndVisiblities = listOf(
            PartVisibilityItem(robotCommonViews.bannerPart, visibilityConfig.robotWorkBannerIsVisible, animateChanges = false),
            PartVisibilityItem(robotCommonViews.investmentPart, visibilityConfig.currentInvestmentIsVisible),
            PartVisibilityItem(robotCommonViews.activeRobotInvestmentPart, visibilityConfig.newCurrentInvestmentIsVisible),
            PartVisibilityItem(robotCommonViews.activeRobotConnectingPart, visibilityConfig.activeRobotConnectingIsVisible),
            PartVisibilityItem(robotCommonViews.activeRobotAIPart, visibilityConfig.activeRobotAIIsVisible),
            PartVisibilityItem(robotCommonViews.activeRobotParametersPart, visibilityConfig.newCurrentInvestmentIsVisible),
            PartVisibilityItem(robotCommonViews.dividerInvestmentAccount, visibilityConfig.currentInvestmentDivIsVisible, separatorHeight()),
            PartVisibilityItem(robotCommonViews.accountSelectionPart, visibilityConfig.accountSelectionIsVisible),
            PartVisibilityItem(robotCommonViews.dividerAccountOptions, visibilityConfig.accountSelectionDivIsVisible, separatorHeight()),
            PartVisibilityItem(robotCommonViews.optionsPart, visibilityConfig.tradingOptionsIsVisible),
            PartVisibilityItem(robotCommonViews.assetsPart, visibilityConfig.tradingAssetSelectionIsVisible),
            PartVisibilityItem(robotCommonViews.indicatorPart, visibilityConfig.tradingIndicatorSelectionIsVisible),
            PartVisibilityItem(robotCommonViews.strategiesPart, visibilityConfig.tradingStrategiesIsVisible),
            PartVisibilityItem(robotCommonViews.dividerStrategiesRiskManagement, visibilityConfig.tradingStrategiesDivIsVisible, separatorHeight()),
            PartVisibilityItem(robotCommonViews.riskManagementPart, visibilityConfig.riskManagementIsVisible),
            PartVisibilityItem(robotCommonViews.dividerRiskManagementFooter, visibilityConfig.riskManagementDivIsVisible, separatorHeight()),
            PartVisibilityItem(robotCommonViews.startBtn, visibilityConfig.startTradingBtnIsVisible),
            PartVisibilityItem(robotCommonViews.realAccountActivationPart, visibilityConfig.realAccountActivationIsVisible),
            PartVisibilityItem(robotCommonViews.dividerRealAccountActivation, visibilityConfig.realAccountActivationDivIsVisible, separatorHeight()),
            PartVisibilityItem(robotCommonViews.footerPart, visibilityConfig.footerIsVisible),
            PartVisibilityItem(robotCommonViews.dividerUnderFooter, visibilityConfig.dividerUnderFooterIsVisible, separatorHeight()),
            PartVisibilityItem(robotCommonViews.dividerUnderFooterBig, visibilityConfig.dividerUnderFooterBigIsVisible, bigSeparatorHeight())
        )
        // Reveal the parts one after another, then keep following each part's visibility
        robotCommonViewsAndVisiblities.forEach { dataItem ->
            val realFlag = dataItem.flow.first()
            // Only the flow's current value decides the first state, and every part is attached
            // whichever branch runs. If investmentPart is true and activeRobotInvestmentPart is
            // false, the first fades for 250 ms and the second is then attached hidden at once.
            if(realFlag) {
                addWithAnim(dataItem.view)
            }
            else {
                // A hidden part is attached without animation, so the loop moves on immediately.
                dataItem.view.alpha = 0f
                dataItem.view.visibility = View.GONE
                robotPartProvider.attachPart(dataItem.view.id, childFragmentManager)
            }

            // A collector is started only after this part's initial reveal, and it lives for the
            // view's lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    VisibleFlowWrapper(dataItem.flow).collect { isVisible ->
                        if (isVisible) {
                            dataItem.view.visibility = View.VISIBLE
                            // A fade-in calls addWithAnim again, which calls attachPart again for
                            // the same id.
                            if (dataItem.animateChanges) addWithAnim(dataItem.view) else dataItem.view.alpha = 1f
                        } else {
                            dataItem.view.alpha = 0f
                            dataItem.view.visibility = View.GONE
                        }
                    }
                }
            }

            // This is reset to false after every item, so selection stays disabled for the whole
            // reveal. With ten visible parts, that is at least about 2.5 s.
            viewModel.accountSelectionEnabledProvider.set(false)
        }
        // Account selection is enabled only once the last part has been handled.
        viewModel.accountSelectionEnabledProvider.set(true)
    }

    /**
     * Scoped to this fragment and created by the injected factory.
     */
    override fun viewModelLazy() =
        viewModels<RobotCommonViewModelBase>(ownerProducer = { this }, factoryProducer = { viewModelFactory })

    companion object {
        // Used as the duration of each fade, and therefore as the wait per visible part during the
        // reveal.
        private val animationDuration = 250.milliseconds
    }
}
