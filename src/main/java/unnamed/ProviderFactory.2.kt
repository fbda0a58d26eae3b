/*
 * Picks what to build from id. Id 1 builds an ItemAdapter holding every adapter from the
 * provider's set as a delegate. Ids 0 and 2 give message and client-text holder factories, and any
 * other id gives an UploadingFileItem, each tied to the fragment's viewLifecycleOwner.
 */
package unnamed

class ProviderFactory(val module: AdapterModule, provider: Factory, val id: Int) : Factory {

  val provider: FragmentProvider = provider

  fun createDelegate(): BaseListAdapter = when(id){
        0 -> MessageViewHolderFactory(module.fragment.viewLifecycleOwner, provider)
        2 -> ClientTextViewHolderFactory(module.fragment.viewLifecycleOwner, provider)
        else -> UploadingFileItem(module.fragment.viewLifecycleOwner, provider)
    }

  override fun get(): Any = when(id){
        0 -> createDelegate()
        1 -> {
            // The provider must yield a Set of BaseListAdapter, and delegates are added in that
            // set's iteration order.
            val children = provider.get() as Set<BaseListAdapter>
            val adapter: DelegationAdapter = ItemAdapter<Any>(null)

            children.forEach {
                adapter.typeRegistry.addDelegate(it)
            }
            adapter
        }
        2 -> createDelegate()
        else -> createDelegate()
    }

}
