package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * One account row of the account selection over its [binding] (AccountItemHolder's views); a tap
 * on the row hands the account bound now to [onItemClick].
 */
internal class AccountItemViewHolder(
    val binding: AccountItemBinding,
    val resourceProvider: AccountItemResourceProvider,
    onItemClick: OnItemClickListener,
) : RecyclerView.ViewHolder(binding.container) {

    var accountWrapper: AccountWrapper? = null

    init {
        binding.container.setOnClickListener { accountWrapper?.let(onItemClick::onItemClick) }
    }

    companion object {
        /** The row's subtitle followed by the account's balance in its currency. */
        fun formatSubtitle(accountWrapper: AccountWrapper, subtitle: String): String =
            "$subtitle · " + String.format(Locale.US, "%.2f %s", accountWrapper.account.amount, accountWrapper.currencyName.uppercase())
    }
}

/** The account rows' icons and titles: one for the real accounts, one for the others (demo). */
interface AccountItemResourceProvider {
    fun realIcon(): Int
    fun realTitle(): String
    fun otherIcon(): Int
    fun otherTitle(): String
}

/** A tap on an account row of [fragment]'s list: the account is selected, then the callbacks told. */
internal class OnItemClickListener(private val fragment: AccountSelectionFragment) {
    fun onItemClick(accountWrapper: AccountWrapper) {
        val viewModel = fragment.viewModel
        fragment.viewLifecycleOwner.lifecycleScope.launch { AccountSelectedAction(viewModel, accountWrapper.account).run() }
    }
}
