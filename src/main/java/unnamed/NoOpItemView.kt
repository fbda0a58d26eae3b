/*
 * Implements BindingProvider with no view: createView throws ProviderError on every call, and
 * onDestroyView does nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class NoOpItemView: BindingProvider {
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        throw ProviderError("no-op")
    }

    override fun onDestroyView() { }
}
