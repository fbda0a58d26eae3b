/*
 * ViewModel factory that ignores the requested class and returns whatever its instance provider
 * supplies, cast to the requested type.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<out T : ViewModel>(
    viewModelProvider: ViewModelProviderSource
) : ViewModelProvider.Factory {
    private val provider: InstanceProvider<T>

    init {
        // Unchecked cast: a source that is not an InstanceProvider throws a ClassCastException
        // here, when the factory is built.
        this.provider = viewModelProvider as InstanceProvider<T>
    }

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return provider.get() as VM
    }
}
