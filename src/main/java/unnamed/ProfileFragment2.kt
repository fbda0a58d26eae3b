/*
 * Runs the profile screen: a nickname editor, the account id with a copy button, email, country
 * and a verification link. Every value on screen comes from a view model flow collected against
 * the view's lifecycle, and each collector writes one widget. User input travels the other way as
 * view model calls. Typing updates the character count, and the keyboard's Done action and every
 * stop of the fragment each send a nickname action. Copy and focus events are passed to collector
 * objects launched in the view's lifecycle scope.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProfileFragment(
    private val viewModelFactory: ViewModelFactory,
    val clipboardService: ClipboardHelper
) : BaseBindingFragment<ProfileViewModel, ProfileBinding>() {

    override fun viewModelLazy(): Lazy<ProfileViewModel> = viewModels { viewModelFactory }
    val toolbarBackground: Int? = R.color.toolbarBackground

    private var shouldRefresh = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileBinding = ProfileBinding::inflate

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onStop() {
        super.onStop()
        // The view model is asserted non-null here, and NicknameStop is sent on every stop,
        // whether or not the nickname was being edited.
        val vm = viewModel!!
        vm.launchTask { vm.handleAction(NicknameStop()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel!!.pendingEventFlow
            .collectIn(State.STARTED, viewLifecycleOwner, ::observePendingEvent)
        viewModel!!.isSavingState
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeIsLoading)
        // This flow is collected from CREATED rather than STARTED, so focus events still arrive
        // while the view exists but is not started.
        viewModel!!.nicknameEventFlow
            .collectIn(State.CREATED, viewLifecycleOwner, ::observeEvent)
        viewModel!!.charCounterState
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeCharCounterState)
        viewModel!!.errors
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeError)
        viewModel!!.guestStatus
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeGuestStatus)
        viewModel!!.userIdFlow
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeId)
        viewModel!!.nicknameFlow
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeNicknameFlow)

        viewModel!!.emailFlow
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeEmail)
        viewModel!!.countryName
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeStrategy)

        // isPremiumFlow decides whether the verification text is shown: true hides it.
        viewModel!!.isPremiumFlow
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeIsAbleToMakeEmailVerification)

        // isActivated only decides whether the shown verification text reacts to taps.
        viewModel!!.isActivated
            .collectIn(State.STARTED, viewLifecycleOwner, ::observeIsVerified)

        with(binding) {
            nicknameInput.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Every change recounts from the full current text, including changes made by
                // setText in observeNicknameFlow.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel!!.updateCharCount(s.toString())
                }
            })

            nicknameInput.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                    // Only Done is consumed. Other IME actions return false, so the system still
                    // handles them.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        viewModel!!.launchAction(NicknameDone())
                        return true
                    }
                    return false
                }
            })

            idInfo.buttonIcon.setOnClickListener { viewModel!!.onCopyClick() }

            verificationText.setOnClickListener { viewModel!!.doVerificationAction() }

            nicknameInput.editText.setOnClickListener { println("Taka pa tumaro nickname") }
        }

        with(binding.idInfo) {
            labelText.text = getText(StringResourceIds.account_id)
        }

        with(binding.emailInfo) {
            labelText.text = getText(StringResourceIds.email_text)
        }

        with(binding.countryInfo) {
            labelText.text = getText(StringResourceIds.country_text)
        }

        val toolbar = binding.toolbar
        toolbar.setBackNavigation(requireActivity())
    }

    fun markReady() {
        shouldRefresh = true
    }

    /** The id goes to the clipboard, told by a snackbar (ProfileIdCollector). */
    private fun observePendingEvent(id: Long?) {
        // Each event gets its own coroutine, which is cancelled when the view's lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { ProfileFlowCollectContinuation.ProfileIdCollector(this, this@ProfileFragment).emit(id) }
    }

    private fun observeIsLoading(isSaving: Boolean) {
        // Editing is blocked while saving is true and allowed again when it turns false.
        binding.nicknameInput.editText.isEnabled = !isSaving
    }

    /** True: the keyboard opens; false: editing ended, the field lets go of its focus (NicknameFocusCollector). */
    private fun observeEvent(hasFocus: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch { NicknameFocusCollector(this, this@ProfileFragment).emit(hasFocus) }
    }

    private fun observeCharCounterState(state: CharCounterState) {
        binding.nicknameInput.counterText.isVisible = state is CharCounterState.Visible
        // Text is written only for Visible, so a hidden counter keeps its last count.
        if (state is CharCounterState.Visible) binding.nicknameInput.counterText.text = state.count.toString()
    }

    private fun observeError(error: ErrorState?) {
        // A null error clears the field's error indicator.
        binding.nicknameInput.editText.error = error?.text
    }

    /** A guest has no nickname to edit. */
    private fun observeGuestStatus(isGuest: Boolean) {
        binding.nicknameInput.root.isVisible = !isGuest
    }

    private fun observeId(id: Long?) {
        // A null id shows as empty text.
        binding.idInfo.valueText.text = id?.toString().orEmpty()
    }

    private fun observeNicknameFlow(nickname: String?) {
        // Each emission replaces the field's whole text, so anything typed but not yet saved is
        // overwritten if the flow emits again.
        binding.nicknameInput.editText.setText(nickname.orEmpty())
    }

    private fun observeEmail(email: String?) {
        binding.emailInfo.valueText.text = email.orEmpty()
    }

    private fun observeStrategy(countryName: String) {
        binding.countryInfo.valueText.text = countryName
    }

    /** Verification is offered until the user is verified. */
    private fun observeIsAbleToMakeEmailVerification(isVerified: Boolean) {
        binding.verificationText.isVisible = !isVerified
    }

    /** Verification opens only for an activated account. */
    private fun observeIsVerified(isActivated: Boolean) {
        binding.verificationText.isEnabled = isActivated
    }
}
