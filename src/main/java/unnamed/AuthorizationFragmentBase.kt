/*
 * Drives a screen that holds both a login form and a registration form on top of a
 * ReporterRegistrationViewModel. View model flows reach the views through collectors started in
 * initFlowCollectors, and user input goes back through the listeners set in setClickListener and
 * setupListeners. onShow and onHide put a back-press callback on the shared BackPressHandler and
 * take it off again, then set the view model's screenVisibleFlow after repeatOnReady.
 * updateWebViewState switches the loading and blocking overlays, and showValidState and
 * showInvalidState both route through it.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Both web view parameters share the SocialLoginWithWebView type, one for login and one for
 * registration. The currency use case and the highlight provider stay in this class, while the
 * rest also go to the parent constructor.
 */
abstract class AuthorizationFragmentBase<VM : ReporterRegistrationViewModel>(
    bindingProvider: GeneralAuthViewBinding,
    private val resourceProvider: ResourceProvider,
    private val socialLoginWithWebView: SocialLoginWithWebView,
    private val socialRegisterWithWebView: SocialLoginWithWebView,
    private val socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    private val activityOnBackPressedProvider: BackPressHandler,
    private val initializeCurrenciesGroupViewUseCase: CurrencyGroupViewUseCase,
    private val highlightedAgreementProvider: HighlightedAgreementProvider,
    captchaDialogUseCase: CaptchaDialogUseCase
) : AuthorizationFragmentAbstract<VM>(
    bindingProvider = bindingProvider,
    resourceProvider = resourceProvider,
    socialLoginWithWebView = socialLoginWithWebView,
    socialLoginLoadingUseCase = socialLoginLoadingUseCase,
    activityOnBackPressedProvider = activityOnBackPressedProvider,
    socialRegisterWithWebView = socialRegisterWithWebView,
    captchaDialogUseCase = captchaDialogUseCase
) {
    /**
     * A subclass supplies the binding, which must be a GeneralAuthViewBinding so the views used
     * below resolve.
     */
    abstract override val binding: GeneralAuthViewBinding

    /**
     * The error is always shown on the email card and its input layout, whatever field the event
     * carries.
     */
    override fun handleEvent(fieldError: FieldError) {
        showError(binding.emailCard, binding.emailTextInputLayout)
    }

    override fun showPasswordRules() {
        super.showPasswordRules()
        with(binding) {
            registrationHeader.text = highlightedAgreementProvider.highlight(resourceProvider.getCreateAccountTitle())
            loginHeader.text = highlightedAgreementProvider.highlight(resourceProvider.getLogInAccountTitle())
            // The five view model calls are passed as method references, so taps on the agreement
            // links go straight to the view model.
            registrationAgreementText.setTextWithLinks(
                highlightedAgreementProvider.getHighlightedTextAgreementAndPrivacyRobot(
                    viewModel::openPlatformTerms,
                    viewModel::openPlatformPolicy,
                    viewModel::openOurTerms,
                    viewModel::openOurPrivacy,
                    viewModel::openPlatformPublicOffer
                )
            )
        }
    }

    override fun updateWebViewState(showWebView: Boolean) {
        with (binding) {
            // The loading overlay uses INVISIBLE and keeps its layout space, while the blocking
            // view uses GONE. For example, with showWebView true both buttons get empty text and
            // are disabled, and both overlays show.
            fullScreenLoading.visibility = if(showWebView) View.VISIBLE else View.INVISIBLE
            registrationButton.text = if (showWebView) "" else getString(StringResourceIds.register)
            registrationButton.isEnabled = !showWebView
            loginButton.text = if(showWebView) "" else getString(StringResourceIds.log_in)
            loginButton.isEnabled = !showWebView
            registrationAndLoginBlockingView.visibility = if(showWebView) View.VISIBLE else View.GONE
        }
    }

    override fun onHide() {
        super.onHide()
        // This must stay in step with the identity check in onDestroyView, which clears the
        // callback only when it is still this screen's.
        activityOnBackPressedProvider.onBackPressedCallback = null
        // The visibility flag is written only after repeatOnReady returns, so collectors see the
        // hidden state after that wait.
        lifecycleScope.launch {
            repeatOnReady()
            viewModel.screenVisibleFlow.value = false
        }
    }

    /** The back callback that [onShow] set; the one a screen opened over this one sets is not this screen's to clear. */
    private var shownBackCallback: (() -> Unit)? = null

    override fun onShow() {
        // Back press first closes an open social web view, otherwise falls back to the default handler
        shownBackCallback = {
            if (socialLoginWithWebView.webView != null) {
                // If the web view has left the accounts page, the press is consumed and nothing
                // happens. The login web view is checked first, so when both are open only that
                // one is reset.
                if (!socialLoginWithWebView.leftAccountsPage) {
                    socialLoginWithWebView.resetLogin()
                    binding.fullScreenLoading.fadeOut(resources.animationDuration)
                }
            } else if (socialRegisterWithWebView.webView != null) {
                if (!socialRegisterWithWebView.leftAccountsPage) {
                    socialRegisterWithWebView.resetLogin()
                    binding.fullScreenLoading.fadeOut(resources.animationDuration)
                }
            } else {
                // Only reached when neither social web view is open.
                activityOnBackPressedProvider.onBackPressed.invoke()
            }
        }
        // The lambda is kept in a field so onDestroyView can compare by identity.
        activityOnBackPressedProvider.onBackPressedCallback = shownBackCallback
        lifecycleScope.launch {
            repeatOnReady()
            viewModel.screenVisibleFlow.value = true
        }
    }

    override fun onDestroyView() {
        // Cleared before super tears down the view, because the callback reads binding. The view goes
        // after its exit animation, when the screen opened over it (the code screen) has set its own.
        if (activityOnBackPressedProvider.onBackPressedCallback === shownBackCallback) activityOnBackPressedProvider.onBackPressedCallback = null
        super.onDestroyView()
    }

    override fun setClickListener() {
        super.setClickListener()
        with(binding) {
            // The buttons send the form; the titles slide to their form.
            loginButton.setOnClickListener(SwitchClickListener(this@AuthorizationFragmentBase, 0))
            // Login gets index 0 and registration gets 1, for both the buttons and the titles
            // below.
            registrationButton.setOnClickListener(SwitchClickListener(this@AuthorizationFragmentBase, 1))
            loginForgotPasswordTextButton.setOnClickListener { viewModel.openForgotPassword() }
            registrationTitle.setOnClickListener(ButtonClickListener(this@AuthorizationFragmentBase, 1))
            loginTitle.setOnClickListener(ButtonClickListener(this@AuthorizationFragmentBase, 0))
        }
    }

    override fun initFlowCollectors() {
        with(viewModel) {
            // The parent collectors start first, and this screen's own collectors follow.
            super.initFlowCollectors()
            runRequestsAfterCaptcha()

            // CompoundButton calls its change listener only when the checked state actually
            // changes, so echoing the flow back into the box does not loop through
            // setCheckboxChecked.
            checkboxCheckedFlow.launchAndCollectIn(viewLifecycleOwner) { binding.registrationAgreementCheckBox.isChecked = it }

            checkboxValidationStateFlow.launchAndCollectIn(viewLifecycleOwner) {
                // A null tint restores the theme default. Any result other than Success tints the
                // box in the error color.
                if (it == ValidationResult.Success) binding.registrationAgreementCheckBox.buttonTintList = null
                else {
                    val color = getColorCompat(resourceProvider.getErrorColor())
                    binding.registrationAgreementCheckBox.buttonTintList = ColorStateList.valueOf(color)
                }
            }

            // START_LOADING and STOP_LOADING show or hide the social web view. END_LOADING runs
            // the motion to its end state, and TRANSITION_LOADING snaps it back to progress 0. The
            // cast throws if the container is not a MotionLayout.
            transitionState.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
                when (it) {
                    BaseRegistrationViewModel.LoadingState.STOP_LOADING -> {
                        showSocialWebView(false)
                    }
                    BaseRegistrationViewModel.LoadingState.START_LOADING -> {
                        showSocialWebView(true)
                    }
                    BaseRegistrationViewModel.LoadingState.END_LOADING -> {
                        (binding.registrationMotionContainer as MotionLayout).transitionToEnd()
                    }
                    BaseRegistrationViewModel.LoadingState.TRANSITION_LOADING -> {
                        (binding.registrationMotionContainer as MotionLayout).progress = 0F
                    }
                }
            }

            registrationInProgressFlow.launchAndCollectIn(viewLifecycleOwner) {
                with(binding) {
                    // Login stays disabled while a registration request runs.
                    loginButton.setButtonEnabled(enabled = !it)
                }
            }

            // combine emits only after both flows have a value. For example, not in progress with
            // the box checked gives false, so the button is enabled, while an unchecked box gives
            // true and disables it.
            combine(
                registrationInProgressFlow,
                checkboxCheckedFlow
            ) { inProgress, agreementChecked ->
                inProgress || !agreementChecked
            }.launchAndCollectIn(viewLifecycleOwner) { disabled ->
                with(binding) {
                    registrationButton.setButtonEnabled(enabled = !disabled)
                }
            }

            radioCurrenciesFlow.launchAndCollectIn(viewLifecycleOwner) { currenciesViewData ->
                with(binding) {
                    val radioGroup = radioGroup

                    // Each emission rebinds the whole group, and a checked radio reports back
                    // through onCurrencyChecked.
                    initializeCurrenciesGroupViewUseCase.bind(
                        radioGroup,
                        currenciesViewData,
                        viewModel::onCurrencyChecked
                    )
                }
            }
        }
        // The Google button gets its sign-in once the view is up, as on the registration and login screens.
        showSocialWebView(false)
    }

    override fun setupListeners() {
        super.setupListeners()
        with(binding) {
            registrationAgreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setCheckboxChecked(isChecked)
            }

            val motionLayout = registrationMotionContainer as MotionLayout
            val transitionListener = object : MotionLayout.TransitionListener {
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // Runs on every completed transition, whichever end state was reached.
                    viewModel.initialize()
                }

                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                }

                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                }

                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                }
            }
            // Each call to setupListeners adds one more listener.
            motionLayout.addTransitionListener(transitionListener)
        }
    }

    override fun showValidState() {
        // A valid state shows the loading overlay and locks both buttons.
        updateWebViewState(showWebView = true)
    }

    /**
     * An invalid state restores the button labels and unlocks input.
     */
    override fun showInvalidState() {
        updateWebViewState(showWebView = false)
    }
}
