/*
 * Saved-state provider that merges a previously restored bundle with the state of each saved-state
 * handle held for a view model store owner. The holder is resolved lazily, on the first save. Each
 * save starts from restoredState, adds one nested bundle per handle key and resets savePending.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.q
import androidx.savedstate.SavedStateRegistry

class ViewModelSavedState(
    val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {

    private val viewModelState: Lazy<SavedStateHandlesHolder> = lazy {
        q.c(viewModelStoreOwner)
    }

    var restoredState: Bundle? = null

    var savePending = false

    override fun saveState(): Bundle {
        val bundle = Bundle()

        if (restoredState != null) {
            // putAll() does not make deep copy
            bundle.putAll(restoredState)
        }

        for (entry in (viewModelState.value as SavedStateHandlesHolder).handles) {
            val key = entry.key
            val viewModel = entry.value
            val state = viewModel.e.saveState()
            // A handle returning the shared Bundle.EMPTY instance adds no entry, so any restored
            // value under its key stays; any other state replaces the restored value under the
            // same key, because it is written after putAll.
            if (state != Bundle.EMPTY) {
                bundle.putBundle(key, state)
            }
        }

        savePending = false

        return bundle
    }
}
