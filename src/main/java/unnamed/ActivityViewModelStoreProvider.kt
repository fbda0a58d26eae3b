/*
 * On each call, returns the view model store of the activity that hosts the fragment;
 * requireActivity throws while the fragment is detached.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(
    val fragment: Fragment,
) : Lambda<ViewModelStorage>(0), () -> ViewModelStorage {
    override fun invoke(): ViewModelStorage {
        val viewModelStore: ViewModelStorage = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
