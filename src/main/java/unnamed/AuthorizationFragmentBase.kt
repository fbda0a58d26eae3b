package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class AuthorizationFragmentBase<VM : ReporterRegistrationViewModel>(
    bindingProvider: BindingProvider<GeneralAuthViewBinding>,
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
     * Every field error is shown on the email field, whichever field it came from.
     */
    override fun handleEvent(fieldError: FieldError) {
        showError(binding.emailCard, binding.emailTextInputLayout)
    }

    override fun showPasswordRules() {
        super.showPasswordRules()
        with(binding) {
            registrationHeader.text = highlightedAgreementProvider.highlight(resourceProvider.registrationHeaderText())
            registrationSummary.text = highlightedAgreementProvider.highlight(resourceProvider.registrationSummaryText())
            registrationAgreementText.setTextWithLinks(
                highlightedAgreementProvider.buildAgreementText(
                    viewModel::onPlatformTermsAndConditionsClick,
                    viewModel::onPlatformPrivacyPolicyClick,
                    viewModel::onRobotTermsAndConditionsClick,
                    viewModel::onRobotPrivacyPolicyClick,
                    viewModel::onPublicOfferClick
                )
            )
        }
    }

    /**
     * True shows the loading overlay, blanks and disables both buttons and shows the blocking view
     * over them; false restores the labels and hides both again.
     */
    override fun updateWebViewState(showWebView: Boolean) {
        with (binding) {
            // Hidden with INVISIBLE rather than GONE, so the loading view keeps its layout space.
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
        backPressHandler.onBackPressedCallback = null
        // The visibility flag is written only after awaitFlowCommunicationWithFragment returns, so
        // collectors see the hidden state after that wait.
        lifecycleScope.launch {
            awaitFlowCommunicationWithFragment(this@AuthorizationFragmentBase)
            viewModel.screenVisibleFlow.value = false
        }
    }

    override fun onShow() {
        // Back press first closes an open social web view, otherwise falls back to the default handler
        activityOnBackPressedProvider.onBackPressedCallback = {
            if (socialLoginWithWebView.webView != null) {
                // Once the web view has left the accounts page, the back press is consumed with no
                // action and the default handler is not called.
                if (!socialLoginWithWebView.leftAccountsPage) {
                    socialLoginWithWebView.resetLogin()
                    binding.socialWebViewContainer.fadeOut()
                }
            } else if (socialRegisterWithWebView.webView != null) {
                if (!socialRegisterWithWebView.leftAccountsPage) {
                    socialRegisterWithWebView.resetLogin()
                    binding.socialWebViewContainer.fadeOut()
                }
            } else {
                activityOnBackPressedProvider.defaultOnBackPressed.invoke()
            }
        }
        // As in onHide, the flag is set to true only after the same wait.
        lifecycleScope.launch {
            awaitFlowCommunicationWithFragment(this@AuthorizationFragmentBase)
            viewModel.screenVisibleFlow.value = true
        }
    }

    override fun onDestroyView() {
        // Cleared before super tears down the view, because the callback reads binding.
        backPressHandler.onBackPressedCallback = null
        super.onDestroyView()
    }

    override fun setClickListener() {
        super.setClickListener()
        with(binding) {
            // These clicks only switch the web view overlay; they do not submit anything.
            loginButton.setOnClickListener { showValidState() }
            registrationButton.setOnClickListener { showInvalidState() }
            forgotPasswordButton.setOnClickListener { showSocialWebView(true) }
            registrationTitle.setOnClickListener { showValidState() }
            loginTitle.setOnClickListener { showInvalidState() }
        }
    }

    override fun initFlowCollectors() {
        with(viewModel) {
            super.initFlowCollectors()

            checkboxCheckedFlow.launchAndCollectIn(viewLifecycleOwner) { binding.agreementCheckBox.isChecked = it }

            validationStateFlow.launchAndCollectIn(viewLifecycleOwner) {
                // None restores the default checkbox tint; every other validation state tints it
                // with the error colour.
                if (it == ValidationState.None) binding.agreementCheckBox.buttonTintList = null
                else {
                    val color = getColorCompat(resourceProvider.errorColorRes())
                    binding.agreementCheckBox.buttonTintList = ColorStateList.valueOf(color)
                }
            }

            // Collected from CREATED, so loading changes are applied even while the view is not
            // started.
            loadingState.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
                when (it) {
                    ReporterRegistrationViewModel.LoadingState.STOP_LOADING -> {
                        showSocialWebView(false)
                    }
                    ReporterRegistrationViewModel.LoadingState.START_LOADING -> {
                        showSocialWebView(true)
                    }
                    ReporterRegistrationViewModel.LoadingState.END_LOADING -> {
                        (binding.registrationMotionContainer as MotionLayout).F()
                    }
                    ReporterRegistrationViewModel.LoadingState.TRANSITION_LOADING -> {
                        (binding.registrationMotionContainer as MotionLayout).s(0F)
                    }
                }
            }

            registrationInProgressFlow.launchAndCollectIn(viewLifecycleOwner) {
                with(binding) {
                    loginButton.setButtonEnabled(enabled = !it)
                }
            }

            // Registration stays disabled while a request is running or the agreement is
            // unchecked; for example, inProgress=false and agreementChecked=true give
            // disabled=false, so the button is enabled.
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

                    // Runs again on each emission, passing the latest currency data to the same
                    // radio group.
                    initializeCurrenciesGroupViewUseCase.initialize(
                        radioGroup,
                        currenciesViewData,
                        viewModel::onCurrencyChecked
                    )
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        with(binding) {
            agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onAgreementCheckedChanged(isChecked)
            }

            val motionLayout = registrationMotionContainer as MotionLayout
            val transitionListener = object : MotionLayout.h {
                override fun c() {
                    viewModel.onInit()
                }

                override fun a() {
                }

                override fun b() {
                }

                override fun d() {
                }
            }
            // The list is created on first use so the add below never runs on null.
            if (motionLayout.h0 == null) {
                motionLayout.h0 = CopyOnWriteArrayList()
            }
            motionLayout.h0.add(transitionListener)
        }
    }

    override fun showValidState() {
        updateWebViewState(showWebView = true)
    }

    override fun showInvalidState() {
        updateWebViewState(showWebView = false)
    }
}
