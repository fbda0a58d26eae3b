/*
 * Applies a focus flag to the profile nickname field. True shows the keyboard for it. False clears
 * focus, blocks refocusing and notifies the view model.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NicknameFocusCollector(
    private val scope: CoroutineScope,
    private val fragment: ProfileFragmentBase
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when (value) {
            true -> {
                showKeyboard(fragment.binding.nicknameInput.profileNicknameInputEditText, fragment.requireContext())
            }

            else -> {
                fragment.binding.nicknameInput.profileNicknameInputEditText.apply {
                    // Clearing focus comes before disabling focusability. The field stays
                    // clickable, but both focus modes are off, so a touch cannot give it focus
                    // again.
                    clearFocus()
                    isClickable = true
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                fragment.viewModel.clearNicknameFocus()
            }
        }
    }
}
