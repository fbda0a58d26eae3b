/*
 * Creates fragments from injected providers keyed by class. The class name is resolved first,
 * fragment providers are tried before dialog providers, and a class with neither falls back to
 * FragmentFactory's default reflective construction.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

class ProviderFragmentFactory(
    private val providers : Map<Class<out BaseFragment>, @JvmSuppressWildcards Provider<BaseFragment>>,
    private val dialogProviders : Map<Class<out BaseDialogFragment<*>>, @JvmSuppressWildcards Provider<BaseDialogFragment<*>>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fClass = loadFragmentClass(classLoader, className)
        val provider = providers[fClass] ?: dialogProviders[fClass]
        return provider?.get() ?: super.instantiate(classLoader, className)
    }
}
