/*
 * Creates ViewModels from an injected map of classes to providers, calling the provider's get()
 * once per create request.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup needs the exact class key; a subclass or unregistered class throws
        // IllegalArgumentException.
        val creator =
            viewModels.get(modelClass)
                ?: throw IllegalArgumentException("model class $modelClass not found")
        // The cast is only correct if each map key is bound to a provider of that same class.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
