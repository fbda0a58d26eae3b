/*
 * Shows the accounts from the view model in a list: once the view exists, a coroutine on the
 * view's lifecycle collects accountsState and passes each list to the adapter that createAdapter
 * builds. Final overrides fix the title, leave out item decoration and leave onContentReady empty.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

internal abstract class AccountSelectionFragment(
    private val bindingProviderFactory: BindingProviderBase,
    private val accountItemResourceProvider: AccountItemResourceProvider,
) : ActivityFragment<AccountSelectionViewModel>() {
    final override val title: String
        get() = requireContext().getString(StringResourceIds.bot_setting_account_selection)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no view model factory.
        val accountsFlow = viewModel.accountsState
        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            // Collecting stops when the view drops below STARTED and starts again on return, so a
            // stopped view gets no list updates.
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                accountsFlow.collect{
                    (adapter as AccountItemAdapter).submitList(it)
                }
            }
        }
    }

    final override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    final override fun onContentReady() {}

    /**
     * The cast on collected lists depends on this adapter type; each item click goes to an
     * OnItemClickListener that holds this fragment.
     */
    final override fun createAdapter() =
        AccountItemAdapter(
            bindingFactory = bindingProviderFactory,
            accountItemResourceProvider = accountItemResourceProvider,
            onItemClick = OnItemClickListener(this),
        )

}
