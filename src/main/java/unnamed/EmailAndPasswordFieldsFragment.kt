/*
 * Adds a password field on top of the base field fragment. Typed text is stored in the view model,
 * checked by textValidationUseCase, and the result is written to the view model's validation
 * state. Collected flows push the password text, the validation outcome and the end-icon mode back
 * into the views. Each overridden method calls its super version first, so the base setup runs
 * before the password steps.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

abstract class EmailAndPasswordFieldsFragment<VM : EmailAndPasswordViewModel> constructor(
    bindingProvider: EmailAndPasswordBinding,
    private val resourcesProvider: ResourcesProvider
) : BaseFieldFragment<VM>(bindingProvider) {

    /**
     * The same object given to the base constructor, redeclared with the narrower type so the
     * password views can be reached.
     */
    override val binding: EmailAndPasswordBinding = bindingProvider

    /**
     * Lazy because requireContext only works once the fragment is attached. A null drawable throws
     * rather than leaving the icon empty.
     */
    private val passwordVisibilityIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_text_input_layout_visibility_selector)
            ?: error("Returned drawable was null due to an internal error.")
    }

    override fun focusInputDeferred() {
        super.focusInputDeferred()

        // Runs after the base focusing, so the password input does not keep focus.
        binding.passwordInput.clearFocus()
    }

    /** Moves focus to the screen root and shows the password rules */
    open fun showPasswordRules() = with(binding) {
        rootBinding.root.requestFocus()
        // Uses the same minimum-length text as the fallback branch of the validation collector.
        passwordRulesView.text = getString(R.string.password_rules_rule_1, resourcesProvider.minLength().toString())
    }

    override fun initFlowCollectors() {
        with(viewModel) {
            super.initFlowCollectors()

            passwordFlow.launchAndCollectIn(viewLifecycleOwner) {
                binding.passwordInput.setTextIfChanged(it)
            }

            validationStateFlow.launchAndCollectIn(viewLifecycleOwner) { state ->
                binding.run {
                    when (state) {
                        ValidFieldState -> hideError(passwordView, passwordLayout)

                        else -> {
                            // Any state other than ValidFieldState is cast, so another state type
                            // would throw ClassCastException.
                            state as NotValidFieldState

                            // Reasons other than the two listed fall back to the minimum-length
                            // rule.
                            passwordRulesView.text = when (state.reason) {
                                NotValidFieldState.RuleReason.ONLY_LATIN_CHARACTERS_ALLOWED ->
                                    getString(R.string.use_latin)

                                NotValidFieldState.RuleReason.ONLY_NUMERALS_ALLOWED ->
                                    getString(R.string.add_number)

                                else -> getString(R.string.password_rules_rule_1, resourcesProvider.minLength().toString())
                            }

                            showError(passwordView, passwordLayout)
                        }
                    }
                }
            }

            endIconFlow.launchAndCollectIn(viewLifecycleOwner) {
                binding.run {
                    if (it) {
                        // The mode is set only when it differs, so repeated true values leave the
                        // current toggle alone.
                        if (passwordLayout.endIconMode != TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                            passwordLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                        }
                    } else {
                        passwordLayout.endIconMode = TextInputLayout.END_ICON_NONE
                    }
                    // Set after the mode, because setting a mode installs that mode's default
                    // icon.
                    passwordLayout.endIconDrawable = passwordVisibilityIcon
                }
            }
        }
    }

    override fun setFocusListener() {
        super.setFocusListener()

        binding.passwordInput.setOnFocusChangeListener { _, isFocused ->
            with(viewModel) {
                if (isFocused) {
                    // Toggling happens only when the email visibility flag is true, so focusing
                    // the password field never turns it on.
                    if (emailToggleVisibilityFlow.value) {
                        toggleEmailVisibility()
                    }
                }
            }
        }
    }

    override fun addTextWatcher() {
        super.addTextWatcher()

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.apply {
                    val text = s.toString()
                    // The stored text, the validator input and the published state are all updated
                    // from the same string, in this order.
                    passwordState.value = text
                    textValidationUseCase.text = text
                    val validationState = textValidationUseCase.validate()
                    this.validationState.value = validationState
                }
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
