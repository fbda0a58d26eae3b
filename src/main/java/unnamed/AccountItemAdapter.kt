/*
 * Shows account wrappers in a RecyclerView, building each row's binding through the injected
 * factory and filling it by position. REAL accounts get the provider's real icon, title and
 * subtitle, and every other type gets the other set. A disabled wrapper turns off the row
 * container and makes the three text views bold. List changes go through ListAdapter and
 * DiffCallback.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.api.core.backend.domain.models.responseModels.AccountType

internal class AccountItemAdapter(
    private val bindingFactory: BindingProviderBase,
    private val accountItemResourceProvider: AccountItemResourceProvider,
    private val onItemClick: OnItemClickListener,
) : ListAdapter<AccountWrapper, AccountItemViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountItemViewHolder {
        val binding = (bindingFactory.bind(AccountItemBinding::class) as AccountItemBinding)
            .apply { inflate(LayoutInflater.from(parent.context), parent) }
        return AccountItemViewHolder(binding, accountItemResourceProvider, onItemClick)
    }

    override fun onBindViewHolder(holder: AccountItemViewHolder, position: Int) {
        val accountWrapper = getItem(position)
        // The wrapper is stored before the views are filled, so a recycled holder always refers to
        // the item now shown at this position.
        holder.accountWrapper = accountWrapper

        val resourceProvider = holder.resourceProvider
        val binding = holder.binding

        if (accountWrapper.account.type == AccountType.REAL) {
            binding.icon.loadResource(resourceProvider.realIcon())
            binding.title.text = resourceProvider.realTitle()
            binding.currency.text = AccountItemViewHolder.formatSubtitle(
                accountWrapper = accountWrapper,
                subtitle = accountWrapper.realSubtitle,
            )
        } else {
            binding.icon.loadResource(resourceProvider.otherIcon())
            binding.title.text = resourceProvider.otherTitle()
            binding.currency.text = AccountItemViewHolder.formatSubtitle(
                accountWrapper = accountWrapper,
                subtitle = accountWrapper.otherSubtitle,
            )
        }

        // The typeface is set on every bind because a recycled holder keeps the previous row's
        // style: disabled rows get BOLD and enabled rows get NORMAL.
        val fontWeight = if (accountWrapper.isDisabled) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }

        binding.container.isEnabled = !accountWrapper.isDisabled

        listOf(binding.title, binding.currency, binding.balance)
            .forEach { textView ->
                textView.setTypeface(null, fontWeight)
            }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<AccountWrapper>() {

            override fun areItemsTheSame(
                oldItem: AccountWrapper,
                newItem: AccountWrapper
            ): Boolean {
                // Rows are matched by account id alone, so the same id with changed fields counts
                // as an update of the same row and not as a remove plus an insert.
                return oldItem.account.id == newItem.account.id
            }

            override fun areContentsTheSame(
                oldItem: AccountWrapper,
                newItem: AccountWrapper
            ): Boolean {
                // This uses AccountWrapper's equals, and a false result rebinds the matched row.
                return oldItem == newItem
            }
        }
    }
}
