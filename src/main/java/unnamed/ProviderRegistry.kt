/*
 * Holds fragment providers keyed by fragment class, plus an insertion-ordered cache map.
 */
package unnamed

abstract class ProviderRegistry(
    val providers: Map<Class<out BaseFragment>, FragmentProvider<BaseFragment>>
) : ViewModelProviderBase {

    init {
        // allocated and never kept
        LinkedHashMap<Any, Any>()
    }

    val cache = LinkedHashMap<Any, Any>()
}
