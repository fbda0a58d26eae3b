/*
 * Suspend function object that saves the given text as the nickname through the owner fragment's
 * view model; the scope argument is unused.
 */
package unnamed

import android.text.Editable
import kotlinx.coroutines.CoroutineScope

class ProfileTextUpdater(
    private val owner: ProfileFragment,
    private val text: Editable?
) : suspend (CoroutineScope) -> Unit {
    /**
     * A null text is saved as "null".
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.saveNickname(text.toString())
    }
}
