/*
 * Shows a connecting screen whose title follows the robot investment view model's platform
 * connection state. The nested inflater object builds the binding, then setup collects the view
 * model's state flow on the view lifecycle and hands each state to a collector that rewrites the
 * title text. The view model comes from the activity, so this screen sees the same connection
 * state as the activity's other screens.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ActiveRobotConnectingPart(private val viewModelFactory: ViewModelFactory) :
    BaseBindingFragment3<RobotInvestmentViewModel, ActiveRobotConnectingFragmentBinding>() {

    /**
     * Scoped to the activity, so the factory is only used when the activity has no instance yet.
     */
    override fun viewModelLazy(): Lazy<RobotInvestmentViewModel> = activityViewModels { viewModelFactory }

    override fun setup() {
        val viewLifecycleFlow = viewModel!!.investmentStateFlow
        val viewLifecycleState = Lifecycle.State.CREATED
        val viewLifecycleOwner = viewLifecycleOwner

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, is cancelled when the
            // view is destroyed, and starts again if the lifecycle returns to CREATED.
            viewLifecycleOwner.repeatOnLifecycle(viewLifecycleState) {
                viewLifecycleFlow.collect(ConnectionStateCollector(this@repeatOnLifecycle, this@ActiveRobotConnectingPart))
            }
        }
    }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ActiveRobotConnectingFragmentBinding> = ActiveRobotConnectingInflater

    object ActiveRobotConnectingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActiveRobotConnectingFragmentBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attach: Boolean
        ): ActiveRobotConnectingFragmentBinding {
            // The view is always inflated detached and added by hand when attach is true, so a
            // null container with attach set fails here.
            val view = inflater.inflate(R.layout.active_robot_connecting_fragment, container, false)
            if (attach) {
                container!!.addView(view)
            }

            // Both views must exist in the layout, and the first one missing is named in the
            // thrown exception.
            val connectingTitle = ViewBindings.findChildViewById<TextView>(view, R.id.connecting_title)
            if (connectingTitle != null) {
                val profitLimitProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.profit_limit_progress_bar)
                if (profitLimitProgressBar != null) {
                    return ActiveRobotConnectingFragmentBinding(
                        view as ConstraintLayout,
                        connectingTitle
                    )
                }
                val missingId = R.id.profit_limit_progress_bar
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            }
            val missingId = R.id.connecting_title
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

    class ConnectionStateCollector(private val scope: CoroutineScope, private val part: ActiveRobotConnectingPart) :
        FlowCollector<PlatformConnectionState> {
        override suspend fun emit(value: PlatformConnectionState) {
            val it = part.binding
            // isConnecting is checked first, so a connecting state wins over the searching case;
            // the platform name fills the connecting format string.
            val text = if (value.isConnecting()) {
                String.format(part.getString(R.string.connecting_to_the_platform), part.getString(R.string.platform_name))
            } else if (value is PlatformConnectionState.SearchingForSignal) {
                part.getString(R.string.searching_for_a_signal)
            } else {
                // Any other state keeps the current title.
                part.binding.connectingTitle.text
            }
            it.connectingTitle.text = text
        }
    }
}
