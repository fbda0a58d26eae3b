/*
 * Builds one of five list-adapter view models, chosen by the index i fixed at construction. Each
 * is given the host fragment's view lifecycle owner and the fragment provider. get only delegates
 * to createViewModel, and all of its branches make the same call, so the index is checked again
 * there.
 */
package unnamed

class ViewModelFactory2(
    val owner: FragmentHost,
    val viewModelProvider: FragmentProvider,
    val i: Int
) : Factory {

    public override fun get(): Any? {
        var viewModel: BaseListAdapter? = null
        when (this.i) {
            0 -> viewModel = createViewModel()
            1 -> viewModel = createViewModel()
            2 -> viewModel = createViewModel()
            3 -> viewModel = createViewModel()
            else -> viewModel = createViewModel()
        }
        return viewModel
    }

    public fun createViewModel(): BaseListAdapter {
        val i = this.i
        val viewModelProvider = this.viewModelProvider
        val owner = this.owner
        // Cases 0 to 3 give ListViewModel, DetailsViewModel, HistoryViewModel and
        // ProfileViewModel, and any other value, such as 4 or -1, gives StatsViewModel.
        // viewLifecycleOwner is read afresh on every call.
        when (i) {
            0 -> {
                val viewLifecycleOwner = owner.fragment.viewLifecycleOwner
                return ListViewModel(viewLifecycleOwner, viewModelProvider)
            }
            1 -> {
                val viewLifecycleOwner = owner.fragment.viewLifecycleOwner
                return DetailsViewModel(viewLifecycleOwner, viewModelProvider)
            }
            2 -> {
                val viewLifecycleOwner = owner.fragment.viewLifecycleOwner
                return HistoryViewModel(viewLifecycleOwner, viewModelProvider)
            }
            3 -> {
                val viewLifecycleOwner = owner.fragment.viewLifecycleOwner
                return ProfileViewModel(viewLifecycleOwner, viewModelProvider)
            }
            else -> {
                val viewLifecycleOwner = owner.fragment.viewLifecycleOwner
                return StatsViewModel(viewLifecycleOwner, viewModelProvider)
            }
        }
    }

}
