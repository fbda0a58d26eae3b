/*
 * Registration screen built on the shared authorization fragment: it fills in the header and
 * agreement links, wires the register and have-account buttons, and mirrors view-model flows onto
 * the agreement checkbox, register button and currency radio group. The flow collectors started in
 * initFlowCollectors run only while the view lifecycle is at least STARTED. A register tap hides
 * the keyboard, shows the social loading state and hands off to the view model, and
 * updateWebViewState(true) swaps the button label for a progress bar and blocks input.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.combine
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil.hideKeyboard

abstract class RegistrationFragmentBase<VM : RegistrationViewModel>(
    override val bindingProvider: RegistrationViewContract,
    private val resourceProvider: ResourceProvider,
    socialLoginWithWebView: SocialLoginWithWebView,
    private val socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    activityOnBackPressedProvider: BackPressHandler,
    private val highlightedAgreementProvider: HighlightedAgreementProvider,
    socialRegisterWithWebView: SocialLoginWithWebView,
    private val initializeCurrenciesGroupViewUseCase: CurrencyGroupViewUseCase,
    captchaDialogUseCase: CaptchaDialogUseCase
) : AuthorizationFragmentAbstract<VM>(
    bindingProvider,
    resourceProvider,
    socialLoginWithWebView,
    socialLoginLoadingUseCase,
    activityOnBackPressedProvider,
    socialRegisterWithWebView,
    captchaDialogUseCase
) {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /** The registration layout's own views, beside the email and password form. */
    abstract val registrationBinding: RegistrationBinding

    /**
     * Any field error, whatever it holds, is shown on the agreement card and the email input
     * layout; the fieldError argument is never read.
     */
    override fun handleEvent(fieldError: FieldError) {
        showError(
            bindingProvider.agreementCard,
            bindingProvider.emailTextInputLayout
        )
    }

    override fun showPasswordRules() {
        super.showPasswordRules()
        focusInputDeferred()
        registrationBinding.apply {
            registrationHeader.text = highlightedAgreementProvider.highlight(resourceProvider.getCreateAccountTitle())
            // Each of the five view-model callbacks is handed over as the handler for one link in
            // the agreement text.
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

    override fun updateWebViewState(show: Boolean) {
        bindingProvider.apply {
            registrationBinding.registrationLoadingProgressBar.visibility =
                if (!show) View.INVISIBLE else View.VISIBLE
            // While loading, the label is cleared so only the progress bar shows; afterwards the
            // register string is restored.
            registrationButton.text = if (show) "" else getString(StringResourceIds.register)
            registrationButton.isEnabled = !show
            // The blocking view covers the registration and login controls only while loading and
            // is GONE otherwise, so it takes no space or touches then.
            registrationAndLoginBlockingView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun setClickListener() {
        super.setClickListener()
        bindingProvider.apply {
            registrationButton.setOnClickListener {
                // If the fragment has no activity, the keyboard is simply not hidden, but the
                // register request still goes ahead.
                activity?.let { hideKeyboard(it) }
                socialLoginLoadingUseCase.show(true)
                viewModel.onRegisterClick()
            }
            // The have-account button may be absent from the layout; when present it goes back
            // through the activity's back-press dispatcher.
            registrationBinding.registrationHaveAccButton?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun initFlowCollectors() {
        super.initFlowCollectors()
        runRequestsAfterCaptcha()
        viewModel.checkboxCheckedFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { isCheckboxChecked ->
            bindingProvider.agreementCheckBox.isChecked = isCheckboxChecked
        }
        viewModel.checkboxValidationStateFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            bindingProvider.agreementCheckBox.apply {
                // Success resets the tint to the checkbox default; any other validation result
                // tints the box with the error color.
                if (state == ValidationResult.Success) {
                    buttonTintList = null
                } else {
                    val color = getColorCompat(resourceProvider.getErrorColor())
                    buttonTintList = ColorStateList.valueOf(color)
                }
            }
        }
        // The register button stays disabled while the form has errors or the agreement is unchecked
        combine(
            viewModel.formValidationFlow,
            viewModel.checkboxCheckedFlow
        ) { isError, isChecked ->
            isError || !isChecked
        }.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { isButtonDisabled ->
            bindingProvider.registrationButton.setButtonEnabled(!isButtonDisabled)
        }
        // Each currencies emission binds the radio group again; if the layout has no radio group,
        // nothing is bound.
        viewModel.currenciesState.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { currencies ->
            val radioFlow = registrationBinding.radioGroup

            radioFlow?.let {
                initializeCurrenciesGroupViewUseCase.bind(radioFlow, currencies, viewModel::onCurrencyChecked)
            }
        }
        showSocialWebView(false)
    }

    override fun setupListeners() {
        super.setupListeners()
        // The listener ignores the new checked value; the view model works out the state, which
        // returns through the checkboxCheckedFlow collector above.
        bindingProvider.agreementCheckBox.setOnCheckedChangeListener { _, _ ->
            viewModel.onCheckboxChanged()
        }
    }
}
