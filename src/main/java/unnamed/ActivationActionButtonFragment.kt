package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The activation screen's action button: its text names the step the account is at. */
data class ActionButtonState(val actionButtonText: Int)

/** Binding of layout/activation_action_button_part: the one button. */
class ActivationActionButtonBinding(private val rootView: FrameLayout, val actionButton: Button) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivationActionButtonBinding {
            val root = inflater.inflate(R.layout.activation_action_button_part, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ActivationActionButtonBinding(root, root.findViewById(R.id.action_button)!!)
        }
    }
}

/**
 * The action of the account's next activation step, as ActivationBannerProvider names the steps: an
 * account not on the app's backend yet (Numeric) creates a new account (re-registration); any other
 * tops the account up (the deposit).
 */
class ActivationActionButtonViewModel(
    private val activationStateProvider: ActivationStateProvider,
    private val accountCallbacks: AccountCallbacks,
    private val openReRegistration: () -> Unit,
) : BaseViewModel() {
    val actionButtonState: Flow<ActionButtonState> = activationStateProvider.currentActivationState.filterNotNull().map {
        ActionButtonState(if (it is NicknameResult.Numeric) StringResourceIds.create_new_account_button else StringResourceIds.Top_up_your_account)
    }

    fun onActionClick() {
        viewModelScope.launch {
            if (activationStateProvider.currentActivationState.filterNotNull().first() is NicknameResult.Numeric) openReRegistration()
            else accountCallbacks.openDeposit()
        }
    }
}

/** The activation screen's action button part. */
class ActivationActionButtonFragment(
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<ActivationActionButtonViewModel, ActivationActionButtonBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivationActionButtonBinding =
        ActivationActionButtonBinding::inflate

    override fun viewModelLazy() = viewModels<ActivationActionButtonViewModel> { viewModelFactory }

    override fun setup() {
        binding.actionButton.setOnClickListener { viewModel.onActionClick() }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            ActionButtonFlowCollector(owner, Lifecycle.State.STARTED, viewModel.actionButtonState, this@ActivationActionButtonFragment).collect()
        }
    }
}
