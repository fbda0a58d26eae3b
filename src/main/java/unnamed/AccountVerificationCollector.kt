package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class AccountVerificationCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val topViewsCloseEvent: Flow<*>,
    private val viewModel: VerificationFragmentBase<*>,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state) {
            // This collection restarts each time the lifecycle reaches state and is cancelled when
            // it drops below. Every emitted value must be an ActivityResultLauncher<String>, or the cast throws.
            topViewsCloseEvent.collect {
                (it as ActivityResultLauncher<String>).launch(viewModel.cameraPermissionUseCase.execute())
            }
        }
    }
}
