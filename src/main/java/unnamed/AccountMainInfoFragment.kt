/*
 * Shows the account's main info card: avatar, nickname, a copyable id and an activation step card
 * with progress. setup forwards taps on the activation card and the header to the view model, then
 * starts collections that run only while the view is at least STARTED and write each emission into
 * the binding. Activation data reaches showActivation by two paths: directly from the view model's
 * activation flow, and through updateMainInfo, which turns a MainInfoState into an ActivationInfo.
 * A second view model from the same factory feeds activation state and steps to
 * MainInfoPartStateCollector.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class AccountMainInfoFragment(
    val viewModelFactory: ViewModelFactory,
    val clipboardService: ClipboardHelper,
) : BaseBindingFragment<AccountMainInfoViewModel, AccountMainInfoPartBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountMainInfoPartBinding =
        AccountMainInfoPartBinding::inflate

    override fun viewModelLazy() =
        viewModels<AccountMainInfoViewModel> { viewModelFactory }

    /** The activation step that fits the account's state, from the same factory. */
    private val mainInfo by viewModels<AccountMainInfoViewModelBase> { viewModelFactory }

    /**
     * Every collection here is tied to viewLifecycleOwner, so it pauses when the view drops below
     * STARTED, resumes when it comes back and ends with the view.
     */
    override fun setup() {
        binding.accountMainInfoActivation.root.setOnClickListener {
            viewModel.onActivationClick()
        }

        binding.accountMainInfoHeaderClickableArea.setOnClickListener {
            viewModel.onProfileClick()
        }

        // The binding is read once, and every collector below captures that same instance.
        val mainBinding = binding

        val avatarUrl = viewModel.avatarUrl
        val avatarOwner = viewLifecycleOwner
        avatarOwner.lifecycleScope.launch {
            avatarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                avatarUrl.collect { url ->
                    mainBinding.accountMainInfoAvatarImage.loadUrl(url)
                }
            }
        }

        val activation = viewModel.activation
        val activationOwner = viewLifecycleOwner
        activationOwner.lifecycleScope.launch {
            activationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activation.collect { info ->
                    showActivation(info)
                }
            }
        }

        val account = viewModel.account
        val userId = viewModel.userId
        // bound to the view's lifecycle, not the fragment's own
        combine(account, userId) { accountInfo, id ->
            mainBinding.accountMainInfoNicknameText.text = accountInfo.nickname
            mainBinding.accountMainInfoIdValue.text = id
            // The listener is replaced on each emission, so a tap always copies the latest id,
            // under the label "id".
            mainBinding.accountMainInfoIdValue.setOnClickListener {
                clipboardService.copyToClipboard("id", id)
            }
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val stateCollector = MainInfoPartStateCollector(this, mainBinding)
        // combine emits only after both flows have produced a value, then once more for each later
        // change of either.
        combine(mainInfo.activationState, mainInfo.accountActivationSteps) { state, step -> stateCollector(state, step) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Shows [effect], the activation step, on the activation card. */
    fun updateMainInfo(effect: MainInfoState) = showActivation(ActivationInfo(
        getString(effect.title, *effect.titleArgs.map(::getString).toTypedArray()),
        effect.progressTitle, effect.duration, effect.bannerImage, effect.progress,
    ))

    private fun showActivation(activation: ActivationInfo) {
        // Every step that is shown also sets the indicator icon to the warning drawable.
        binding.accountMainInfoIndicatorIcon.loadResource(R.drawable.ic_warning_small)
        binding.accountMainInfoActivation.apply {
            mainInfoActivationStepActionText.text = activation.stepActionTitle
            mainInfoActivationStepCounter.text = activation.stepCount
            mainInfoActivationStepDurationText.text = activation.stepDuration
            mainInfoActivationStepImage.loadUrl(activation.stepImageUrl)
            // The percent is scaled to the bar's max and truncated: 40 percent with a max of 1000
            // gives 400, and 33.3 percent with a max of 100 gives 33.
            mainInfoActivationStepProgress.progress =
                (activation.progressPercent / 100.0 * mainInfoActivationStepProgress.max).toInt()
        }
    }
}
