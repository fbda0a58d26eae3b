/*
 * Base fragment for a code-entry login screen. It wires the next and back buttons, the code field
 * and a back-press hook to an AuthViewModel, and draws the view model's state flows. Clicks, edits
 * and focus changes flow into the view model, and its flows come back through collectors that run
 * only while the view is started. The back button and the system back press take the same path:
 * reset stateHolder, then send an empty code. onStart installs the back-press hook and onStop
 * removes it, so those two must stay paired.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.repeatOnLifecycle
import com.api.core.backend.domain.models.requestModels.DuoAuthType

/**
 * Subclasses supply the binding and the back-press handler, and the binding is exposed again as
 * binding so that this class and the base class use one instance.
 */
abstract class BindingBackPressFragment<VM : AuthViewModel>(
    private val bindingProvider: BindingProviderImpl,
    private val onBackPressedProvider: BackPressHandler
) : BaseViewModelFragment<AuthViewModel>(bindingProvider) {

    override val binding: BindingProviderImpl get() = bindingProvider

    override fun onStart() {
        super.onStart()
        // This is set on start and cleared in onStop, so back presses reach this view
        // model only while the fragment is started.
        onBackPressedProvider.onBackPressedCallback = {
            viewModel.stateHolder.reset()
            viewModel.viewModelScope.launch {
                // This runs in viewModelScope, so the send is not cancelled when the fragment
                // stops or its view is destroyed; only clearing the view model cancels it.
                viewModel.sendEmptyDuoAuthCode()
            }
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click starts a login request with whatever code the view model holds. Whether the
        // button is enabled is set by the nextButtonEnabledStateFlow collector below.
        bindingProvider.nextButton().setOnClickListener {
            viewModel.sendLoginWithCodeRequest()
        }

        bindingProvider.backButton().setOnClickListener {
            // This repeats the back-press hook from onStart. The reset runs synchronously, before
            // the send coroutine is launched.
            viewModel.stateHolder.reset()
            viewModel.viewModelScope.launch {
                viewModel.sendEmptyDuoAuthCode()
            }
        }

        // Each collector is bound to viewLifecycleOwner inside repeatOnLifecycle(STARTED).
        // Collection stops in onStop, restarts in onStart and ends when the view is destroyed, so
        // no update reaches a destroyed view.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.resendButtonAvailableStateFlow
                        .collect { state ->
                            when (state) {
                                is ResendButtonVisibilityState.Hidden -> {
                                    bindingProvider.backButton()
                                }

                                is ResendButtonVisibilityState.Visible -> {
                                    bindingProvider.backButton()
                                }

                                else -> {}
                            }
                        }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.resendButtonLockState
                        .collect { state ->
                            when (state) {
                                is ResendButtonTimerState.Unlocked -> {
                                    bindingProvider.backButton()
                                }

                                is ResendButtonTimerState.Locked -> {
                                    bindingProvider.backButton()
                                }

                                else -> {}
                            }
                        }
                }
            }
        }

        // The line under the title says where the code comes from, for the auth type the login asked for.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // This is launched in the view's lifecycleScope, so the collector is cancelled
                // with the view. It is handed the owner and STARTED so it can limit itself to the
                // started state.
                DuoAuthFlowCollector(owner, Lifecycle.State.STARTED, viewModel.mainScreenActionsStateFlow, this@BindingBackPressFragment).collect()
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // This collector is the only code in this class that sets the next button's
                    // isEnabled.
                    viewModel.nextButtonEnabledStateFlow
                        .collect { state ->
                            when (state) {
                                is NextButtonActiveState.Disabled -> {
                                    bindingProvider.nextButton().isEnabled = false
                                }

                                is NextButtonActiveState.Enabled -> {
                                    bindingProvider.nextButton().isEnabled = true
                                }
                            }
                        }
                }
            }
        }

        bindingProvider.codeField().addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // This runs after every edit, so each keystroke, paste or deletion sends the
                    // whole current text. An empty field sends an empty string.
                    viewModel.duoAuthTypeOperations.update(s.toString())
                }
            }
        )

        // Gaining and losing focus both reach stateHolder.update, with hasFocus true or false.
        bindingProvider.codeField().onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            viewModel.stateHolder.update(hasFocus)
        }
    }

    override fun onStop() {
        super.onStop()
        // Setting null drops the lambda, which reaches viewModel through this fragment, so the
        // handler stops holding the fragment once it is stopped.
        onBackPressedProvider.onBackPressedCallback = null
    }
}
