/*
 * Copies profile ids to the clipboard while the owner's lifecycle is at least minActiveState.
 * repeatOnLifecycle cancels collection when the owner drops below that state and restarts it on
 * return. Each emitted id, including null, is copied with label "id", followed by a confirmation
 * snackbar on older API levels.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileFlowCollectContinuation(
    val owner: LifecycleOwner,
    val minActiveState: Lifecycle.State,
    val flow: Flow<Long?>,
    val fragment: ProfileFragmentBase
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect(ProfileIdCollector(this, fragment))
        }
    }

    class ProfileIdCollector(val scope: CoroutineScope, val fragment: ProfileFragmentBase) : FlowCollector<Long?> {
        override suspend fun emit(value: Long?) {
            val id = value
            // A null id is still copied, as an empty string, and the snackbar still shows.
            val copiedId: String = id?.toString() ?: ""
            fragment.clipboardService.copyToClipboard("id", copiedId)
            // Android 13 (API 33) and later show their own clipboard confirmation, so the snackbar
            // appears only below that level.
            if (Build.VERSION.SDK_INT < 33) {
                fragment.requireView().showSnackbar(
                    fragment.getString(
                        R.string.id_copy_text,
                        copiedId
                    ), R.drawable.ic_snackbar_successful_action
                )
            }
        }
    }
}
