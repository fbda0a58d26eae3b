package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.base.feature.robot.databinding.ActiveRobotParametersFragmentBinding
import kotlinx.coroutines.launch

internal class ActiveRobotParametersFragment(
    private val viewModelFactory: ViewModelFactory,
    experimentProvider: ExperimentsProviderApi
) : BaseBindingFragment<RobotInvestmentViewModel, ActiveRobotParametersFragmentBinding>() {

    override val viewModel by viewModelWithFactory { viewModelFactory }

    /**
     * Read once on first use and cached for the fragment's lifetime, so a later change to the
     * experiment does not affect this fragment.
     */
    private val aiStrategyEnabled by lazy {
        experimentProvider.getExperiment(FlowType.AI_STRATEGY).value
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        b: Boolean
    ) -> ActiveRobotParametersFragmentBinding
        get() = ActiveRobotParametersFragmentBinding::inflate

    override fun bindViewState() {
        with(binding) {
            with(viewModel) {
                launchAndRepeatStopOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow gets its own child coroutine because collect suspends. Collecting
                    // them one after another would block every flow after the first.
                    launch {
                        directionFlow.collect {
                            // A zero direction counts as not positive.
                            amountInfoCard.updateDirection(positive = it > 0)
                        }
                    }
                    launch {
                        profitGoalFlow.collect {
                            amountInfoCard.updateProfit(profit = it)
                        }
                    }
                    launch {
                        currentToGoalFlow.collect {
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
                            profitValue.visible = it
                            progressGroup.visible = it
                        }
                    }
                }
            }
            // The analytics event is sent before navigating, so it is recorded even if the stop
            // dialog is then dismissed.
            stopTheRobot.setOnClickListener {
                breadCrumbsApi.onRobotAnalyticsAction(
                    AnalyticsMode.RobotHelpSalesParams.MotionParams.ParamsActiveAction.ParamsActiveStop
                )
                findNavController().navigate(
                    ActiveRobotParametersFragmentDirections.actionRobotParamsFragmentToRobotDialogFragment()
                )
            }
            // The click listener is attached whether or not the AI experiment is on.
            banner.root.setOnClickListener {
                viewModel.onAiBannerClick()
            }
            with(banner) {
                // With the experiment off, the banner keeps the background, image and text set by
                // its layout.
                if (aiStrategyEnabled) {
                    banner.root.background = getDrawable(
                        requireContext(),
                        R.drawable.ai_indicator_banner_background
                    )
                    bannerImg.loadImage("https://cdn.example/images/indicators/ai_circle.png")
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
