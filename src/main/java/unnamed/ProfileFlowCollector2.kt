/*
 * Fills the profile nickname field from a flow while the owner is at least in the given lifecycle
 * state, and collection restarts each time that state is entered again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun ProfileFragmentBase.collectNickname(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>
) = owner.repeatOnLifecycle(state) {
    // A null nickname disables the field and shows the demo text in its place.
    flow.collect { nickname ->
        binding.nicknameInput.profileNicknameInputEditText.isEnabled = nickname != null
        binding.nicknameInput.profileNicknameInputEditText.setTextSafely(
            nickname ?: getString(R.string.trader_demo_text)
        )
    }
}
