/*
 * Shows or hides the nickname lock image from each Boolean the flow emits, while the lifecycle is
 * at least the given state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ProfileFlowCollector3(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val viewModel: ProfileFragmentBase
) {

    suspend fun collect() {
        // Collection restarts each time the lifecycle reaches the state and is cancelled when it
        // drops below it.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                viewModel.binding.nicknameInput.profileNicknameInputLockImage.visibility =
                    if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
