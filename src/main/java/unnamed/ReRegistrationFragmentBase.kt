/*
 * Runs a re-registration screen in which the user re-enters email and password, accepts a licence,
 * picks a currency and submits. onViewCreated applies the title and agreement text, attaches view
 * listeners that forward clicks and checkbox changes to the view model, and then starts collectors
 * that push view-model state back into the views. setLoading is the single switch for the busy
 * state, and it also writes the shared back-press callback. A navigation event shows a success
 * snackbar and then either goes back or moves to pre-onboarding.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.last

/**
 * Every member that reaches reRegistrationView casts this to ReRegistrationFragmentImpl, so a
 * subclass of any other type fails with ClassCastException at its first such call.
 */
abstract class ReRegistrationFragmentBase<VM : ReRegistrationViewModelBase> (
    binding: ReRegistrationBinding,
    val resourceProvider: ResourceProvider,
     val activityOnBackPressedProvider: BackPressHandler,
    val initializeCurrenciesGroupViewUseCase: CurrencyGroupViewUseCase,
    val highlightedResourcesProvider: HighlightedAgreementProvider,
     val postOnboardingLocalExperiment: PostOnboardingExperiment,
    val isShowUseCase: IsShowUseCase,
) : EmailAndPasswordFieldsFragment<VM>(
    binding,
    resourceProvider,
) {

    val toolbarBackground: Int? = R.color.toolbarBackground

    /**
     * Only CURRENT_EMAIL and EMAIL_ALREADY_REGISTERED get the already-registered text with the
     * platform name; every other error gets the generic hint. The email field is marked in error
     * in both cases, and a null binding throws at the !! dereference.
     */
    final override fun handleEvent(fieldError: FieldError) {
        // The concrete screen fragment holds the view references.
        val reRegistrationView = (this as ReRegistrationFragmentImpl).reRegistrationView
        when (fieldError) {
            FieldError.CURRENT_EMAIL, FieldError.EMAIL_ALREADY_REGISTERED -> {
                reRegistrationView.binding!!.activationEmailErrorLabel.hintText.text =
                    getString(StringResourceIds.email_already_registered_text_with_platform_name, resourceProvider.getPlatformName(),)
            }
            else -> {
                reRegistrationView.binding!!.activationEmailErrorLabel.hintText.text =
                    getString(StringResourceIds.email_error_hint_text)
            }
        }

        showError(reRegistrationView.emailCardView, reRegistrationView.emailTextInputLayout)
    }

    /**
     * The super implementation runs first. Setting the checkbox tint to null restores its default
     * look until the validation collector recolours it. The agreement text carries five link
     * handlers, each bound to a view-model open method.
     */
    final override fun showPasswordRules() {
        super.showPasswordRules()
        with((this as ReRegistrationFragmentImpl).reRegistrationView) {
            with(licenceCheckBox) {
                buttonTintList = null
            }

            with(binding!!.reRegistrationTitle) {
                text = highlightedResourcesProvider.highlight(getString(StringResourceIds.create_new_account_platform_tittle))
            }

            with(binding!!.registrationAgreementText) {
                this.setTextWithLinks(
                    text = highlightedResourcesProvider.getHighlightedTextAgreementAndPrivacyRobot(
                        onTermsAndConditionsClick = viewModel::openPlatformTerms,
                        onPrivacyPolicyClick = viewModel::openPlatformPolicy,
                        onRobotTermsClick = viewModel::openOurTerms,
                        onRobotPrivacyClick = viewModel::openOurPrivacy,
                        onRobotSettlementTermsClick = viewModel::openPlatformPublicOffer
                    )
                )
            }
        }
    }

    /**
     * For example, setLoading(true) shows the overlay and spinner, disables the button and blanks
     * its text, and removes the toolbar back icon; setLoading(false) reverses each of these.
     */
    fun setLoading(isLoading: Boolean) = with((this as ReRegistrationFragmentImpl).reRegistrationView) {
        reRegistrationBlockingView.isVisible = isLoading
        binding!!.reRegistrationLoadingSpinKitView.isVisible = isLoading

        reRegistrationButton.isEnabled = !isLoading
        with(reRegistrationButton) {
            text = if (isLoading) "" else getString(StringResourceIds.create_new_account_button)
        }
        binding!!.reRegistrationToolbar.navigationIcon = if (!isLoading) {
            ContextCompat.getDrawable(binding!!.reRegistrationToolbar.context, R.drawable.ic_previous)
        } else {
            null
        }

        // While loading, an empty lambda absorbs back presses so the user cannot leave
        // mid-request; null removes that block.
        activityOnBackPressedProvider.onBackPressedCallback = if (isLoading) ({}) else null
    }

    /**
     * A valid form enters the loading state, and an invalid one leaves it.
     */
    final override fun showValidState() {
        setLoading(true)
    }


    final override fun showInvalidState() {
        setLoading(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors start after the title and checkbox tint are set, so a validation emission can
        // later override that tint.
        showPasswordRules()
        setupListeners()
        initFlowCollectors()
        (this as ReRegistrationFragmentImpl).reRegistrationView.binding!!.reRegistrationToolbar.setBackNavigation(requireActivity())
    }

    final override fun initFlowCollectors() {
        super.initFlowCollectors()

        // Success clears the tint, and any other result tints the checkbox with the platform
        // primary colour.
        viewModel.checkboxValidationStateFlow.launchAndCollectIn(viewLifecycleOwner) { result ->
            when(result) {
                ValidationResult.Success -> { (this@ReRegistrationFragmentBase as ReRegistrationFragmentImpl).reRegistrationView.licenceCheckBox.buttonTintList = null }
                else -> {
                    val color= getColorCompat(resourceProvider.getPrimaryColor())
                    (this@ReRegistrationFragmentBase as ReRegistrationFragmentImpl).reRegistrationView.licenceCheckBox.buttonTintList = ColorStateList.valueOf(color)
                }
            }
        }

        viewModel.checkboxCheckedFlow.launchAndCollectIn(viewLifecycleOwner) { result ->
            (this@ReRegistrationFragmentBase as ReRegistrationFragmentImpl).reRegistrationView.licenceCheckBox.isChecked = result
        }

        viewModel.navigationEventsFlow.launchAndCollectIn(viewLifecycleOwner) {
            requireView().showSnackbar(
                text = getString(StringResourceIds.banner_successful_registration, resourceProvider.getPlatformName(),),
                icon = R.drawable.ic_snackbar_successful_action,

            )
            // This clears any empty callback left by setLoading(true) before the back press is
            // issued below.
            activityOnBackPressedProvider.onBackPressedCallback = null
            if (postOnboardingLocalExperiment.isEnabled()) {
                activityOnBackPressedProvider.handleBackPress()
                return@launchAndCollectIn
            }

            // last() suspends until the use-case flow completes and then uses its final value:
            // true navigates to pre-onboarding, false goes back. When the experiment is enabled,
            // this check is skipped.
            if (isShowUseCase().last()) {
                viewModel.preOnboardingNavigator.navigate()
            } else {
                activityOnBackPressedProvider.handleBackPress()
            }

        }

        // combine emits only after both flows have emitted once. For example, loading=false with
        // checked=true gives isBlocked=false, so the button is enabled; loading or an unchecked
        // licence disables it.
        combine(
            viewModel.loadingState,
            viewModel.checkboxCheckedFlow
        ) { isLoading, isLicenceChecked ->
            isLoading || !isLicenceChecked
        }.launchAndCollectIn(viewLifecycleOwner) { isBlocked ->
            (this@ReRegistrationFragmentBase as ReRegistrationFragmentImpl).reRegistrationView.reRegistrationButton.setButtonEnabled(!isBlocked)
        }

        // If the binding or radio group is null, the currency list is dropped without binding.
        viewModel.registrationCurrenciesFlow.launchAndCollectIn(viewLifecycleOwner) { radioInfoList ->
            (this@ReRegistrationFragmentBase as ReRegistrationFragmentImpl).reRegistrationView.binding?.radioGroup?.let { radioGroupCustom ->
                initializeCurrenciesGroupViewUseCase.bind(radioGroupCustom, radioInfoList, viewModel::onCurrencyChecked)
            }
        }
    }

    final override fun setupListeners() {
        super.setupListeners()
        with((this as ReRegistrationFragmentImpl).reRegistrationView) {
            // Checkbox changes go to the view model, and checkboxCheckedFlow writes the value back
            // to isChecked.
            licenceCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setCheckboxChecked(isChecked)
            }

            reRegistrationButton.setOnClickListener {
                viewModel.onRegisterClick()
            }

            // A tap outside the fields reports lost focus.
            rootLayout.setOnClickListener {
                viewModel.onFocusChanged(false)
            }
        }
    }

    /**
     * Removes the back-press block without changing any loading views.
     */
    fun clearBackPressedCallback() {
        activityOnBackPressedProvider.onBackPressedCallback = null
    }

    /**
     * Resolves to the toolbarBackground colour resource held in the field above.
     */
    final override val backgroundColorRes: Int? get() = toolbarBackground
}
