/*
 * Supplies the ViewModelStore of the activity hosting the given fragment, on every invocation.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider2(val fragment: Fragment) : Lambda<Any?>(0),
    Function0<Any?> {
    operator override fun invoke(): Any? {
        return fragment.requireActivity().viewModelStore
    }
}
