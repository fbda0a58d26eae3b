/*
 * Fragment base whose view comes from a BindingProvider: onCreateView is final and returns the
 * provider's view, and onDestroyView lets the provider tear down before the base class runs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseBindingFragment2(
    open val binding: BindingProvider,
) : BaseFragment() {

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.createView(inflater, container)
    }

    override fun onDestroyView() {
        binding.onDestroyView()
        super.onDestroyView()
    }
}
