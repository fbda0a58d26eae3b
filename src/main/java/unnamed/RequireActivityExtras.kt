/*
 * Supplies the host activity's default ViewModel creation extras on demand; requireActivity throws
 * if the fragment is not attached.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class RequireActivityExtras(
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
       return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
