package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Пока [lifecycleOwner] находится не ниже [minState], собирает [flow]
 * и показывает или скрывает пункт поддержки в нижней навигации [MainActivity].
 */
class BottomNavAbTestCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val binding: MainActivity
) {
    /**
     * Collection starts each time the owner reaches minState and is cancelled when it drops below.
     * The call suspends until the owner is destroyed.
     */
    suspend fun create() = lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collect {
            // Throws if the activity's binding is null.
            with(binding.binding!!.bottomNavigation) {
                menu.findItem(R.id.main_support_fragment).isVisible = it
            }
        }
    }
}
