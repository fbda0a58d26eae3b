/*
 * An abstract fragment base that binds one text field's views, obtained from bindingProvider, to a
 * FieldViewModel in both directions. setupListeners sends user edits, focus changes and taps to
 * the view model. initFlowCollectors collects the view model's state, text, focus and validity
 * flows to show or hide errors, sync the text, raise the keyboard and call the subclass hooks.
 * Subclasses supply handleEvent, showValidState and showInvalidState. Every path uses viewModel!!,
 * so each one throws if it runs while viewModel is null.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFieldFragment<VM : FieldViewModel>(
    open val bindingProvider: FieldBinding
) : BaseViewModelFragment<VM>(bindingProvider) {

    open fun setupListeners() {
        setFocusListener()
        addTextWatcher()
        setClickListener()
    }

    open fun setClickListener() {
        // A tap on the click target moves focus to the edit text, then asks for the soft keyboard.
        bindingProvider.clickTarget().setOnClickListener {
            bindingProvider.editText().requestFocus()
            focusInputDeferred()
        }
    }

    open fun setFocusListener() {
        bindingProvider.editText().setOnFocusChangeListener { _, hasFocus ->
            viewModel!!.onFocusChanged(hasFocus)
        }
    }

    open fun addTextWatcher() {
        bindingProvider.editText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Calling toString on a null Editable gives the text "null" rather than an empty
                // string.
                viewModel!!.setInput(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    open fun focusInputDeferred() {
        val view = bindingProvider.editText()
        // Posting runs showSoftInput after the current message, so it comes after the focus
        // request has been handled.
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun initFlowCollectors() {
        with(viewModel!!) {
            stateFlow.launchAndCollectIn(viewLifecycleOwner) { state ->
                when (state) {
                    // None and Valid both clear the error, and only Invalid passes its error to
                    // handleEvent.
                    ValidationState.None, ValidationState.Valid -> hideError(bindingProvider.hintView(), bindingProvider.inputLayout())
                    is ValidationState.Invalid -> handleEvent(state.error)
                }
            }

            textFlow.launchAndCollectIn(viewLifecycleOwner) { text ->
                bindingProvider.editText().setTextIfChanged(text)
            }

            focusFlow.launchAndCollectIn(viewLifecycleOwner) {
                focusInputDeferred()
            }

            viewModel!!.validityFlow.launchAndCollectIn(viewLifecycleOwner) {
                if (it) showValidState() else showInvalidState()
            }
        }
    }

    /** While [isLoading] the screen's view is disabled and dimmed. */
    open fun initFunctionalityForLoadingProcess(isLoading: Boolean) {
        // view is null before the view is created and after it is destroyed, and then nothing
        // happens.
        view?.run {
            isEnabled = !isLoading
            setEnabledWithAlpha(!isLoading, 0.5f)
        }
    }

    abstract fun handleEvent(error: FieldError)

    abstract fun showValidState()

    abstract fun showInvalidState()

    fun showError(
        hint: View,
        inputLayout: TextInputLayout
    ) {
        hint.animate().cancel()
        hint.fadeIn(resources.animationDuration)
        // A single space turns on the layout's error state without showing visible error text.
        inputLayout.error = " "
        // Hide the second child of the layout while the error is shown
        if (inputLayout.childCount == 2) {
            // With exactly two children, the child at index 1 is hidden.
            val activeIcon = inputLayout.getChildAt(1)
            activeIcon.isVisible = false
        }
        // Fade the hint in again once the fragment is ready
        lifecycleScope.launch {
            repeatOnReady()
            // The hint fades in twice: once at once, then again 100 ms after repeatOnReady
            // returns.
            delay(100L)
            hint.fadeIn(resources.animationDuration)
        }
    }

    fun hideError(
        hint: View,
        inputLayout: TextInputLayout
    ) {
        hint.animate().cancel()
        hint.fadeOut(duration = resources.animationDuration)
        // Turning error off clears the error state set by showError.
        inputLayout.isErrorEnabled = false
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The view model restores its own state only after the views have restored theirs.
        viewModel!!.restoreState()
    }

    override fun onDetach() {
        super.onDetach()
        // The stored input is reset to an empty string each time the fragment detaches.
        viewModel!!.setInput("")
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
