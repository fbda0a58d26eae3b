/*
 * Shows the settings and progress of an active trading robot. A view model built by the injected
 * factory exposes several flows, and the fragment renders them into the amount card, the strategy
 * card and the profit progress section. All collectors are started inside
 * launchAndRepeatStopOnLifecycle with the STARTED state. Taps on the stop button and the banner
 * are passed on to the view model. The banner is restyled only when an experiment flag is on.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.Lifecycle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.base.feature.robot.databinding.ActiveRobotParametersFragmentBinding
import kotlinx.coroutines.launch

class ActiveRobotParametersFragment(
    private val viewModelFactory: ViewModelFactory,
    experimentProvider: ExperimentsProviderApi
) : BaseBindingFragment<RobotInvestmentViewModel, ActiveRobotParametersFragmentBinding>() {

    override fun viewModelLazy(): Lazy<RobotInvestmentViewModel> = viewModels { viewModelFactory }

    /**
     * The flag is read once, on first access, so a later change to the experiment does not restyle
     * a banner already shown by this fragment.
     */
    private val aiStrategyEnabled by lazy {
        experimentProvider.enabledNow(FlowType.AI_STRATEGY).enabled
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        b: Boolean
    ) -> ActiveRobotParametersFragmentBinding
        get() = ActiveRobotParametersFragmentBinding::inflate

    override fun initFlowCollectors() {
        with(binding) {
            with(viewModel) {
                launchAndRepeatStopOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow is collected in its own child coroutine, so one collector that
                    // never finishes does not hold back the others.
                    launch {
                        directionFlow.collect {
                            // The direction is the card's icon: only the up arrow counts as positive.
                            amountInfoCard.updateDirection(positive = it == DrawableIds.ic_arrow_up)
                        }
                    }
                    launch {
                        profitGoalFlow.collect {
                            amountInfoCard.updateProfit(profit = it)
                        }
                    }
                    launch {
                        currentToGoalFlow.collect {
                            // The bar and the label both come from the same emission, so they
                            // always show the same step towards the goal.
                            profitProgressBar.progress = it.percentComplete
                            profitValue.text = it.formattedValue
                        }
                    }
                    launch {
                        strategyFlow.collect {
                            strategyInfoCard.updateStrategy(it)
                        }
                    }
                    launch {
                        showValueFlow.collect {
                            // One flag toggles the value and the progress group together; when it
                            // is false both are hidden, while the progress collector still keeps
                            // their contents current.
                            profitValue.isVisible = it
                            progressGroup.isVisible = it
                        }
                    }
                }
            }
            // The stop goes through the robot's stop warning (or stops at once with the one-click stop).
            stopTheRobot.setOnClickListener {
                viewModel.onStopRobotTradingButtonClicked()
            }
            banner.root.setOnClickListener {
                viewModel.onAiBannerClick()
            }
            with(banner) {
                // When the flag is off, the banner keeps the background, image and texts it has in
                // the layout, because nothing here sets them.
                if (aiStrategyEnabled) {
                    banner.root.background = getDrawable(
                        requireContext(),
                        R.drawable.ai_indicator_banner_background
                    )
                    bannerImg.loadImage("https://cdn.example/images/indicators/ai_circle.png")
                    // The title is the try_ai string, formatted with the alternate app name as its
                    // argument.
                    bannerTitle.text = getString(
                        R.string.try_ai,
                        getString(R.string.app_name_alt)
                    )
                    bannerSubtitle.text =
                        getString(R.string.increase_your_autotrading_accuracy)
                }
            }
        }
    }

}
