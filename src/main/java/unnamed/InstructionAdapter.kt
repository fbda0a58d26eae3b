/*
 * Shows a list of instruction items, each as a title and a description built from string
 * resources, and diffs list updates through DIFF_CALLBACK.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class InstructionAdapter(
    private val bindingFactory: BindingProviderBase,
) : ListAdapter<InstructionItem, InstructionViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        binding.title.text = binding.title.context.getString(item.titleRes)
        // With no args the description is the plain string; otherwise args fill the resource's
        // format placeholders, e.g. args ["5"] with "%1$s steps" gives "5 steps".
        binding.description.text = with(item.descriptionRes to item.args) {
            if (second == null) binding.title.context.getString(first)
            else binding.title.context.getString(first, *second!!.toTypedArray())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val binding = bindingFactory.bind(InstructionItemBindingProviderApi::class) as InstructionItemBindingProviderApi
        binding.bindTo(parent)
        return InstructionViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InstructionItem>() {
            // Items with equal titleRes count as the same item, so a changed description or args
            // shows as a content update of that item.
            override fun areItemsTheSame(oldItem: InstructionItem, newItem: InstructionItem): Boolean = oldItem.titleRes == newItem.titleRes
            override fun areContentsTheSame(oldItem: InstructionItem, newItem: InstructionItem): Boolean = oldItem == newItem
        }
    }
}
