/*
 * Supplies the host activity's ViewModelStore, so ViewModels are scoped to the activity rather
 * than the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class ViewModelStoreProvider2(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore{
       return  fragment.requireActivity().viewModelStore
    }
}
