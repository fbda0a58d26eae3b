/*
 * Binds configuration items to a RecyclerView row and supplies the DiffUtil rules that tell
 * value-only changes apart from structural ones.
 */
package unnamed

import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ManualConfigViewHolder(
    private val binding: ManualConfigBinding,
    private val onEdit: (String, ConfigFieldKey) -> Unit,
    private val onPlus: (ConfigFieldKey) -> Unit,
    private val onMinus: (ConfigFieldKey) -> Unit,
    private val onFocusExit: (ConfigFieldKey) -> Unit,
    private val onClearFocus: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ManualConfigItem? = null

    fun bind(item: ManualConfigItem) {
        this.item = item
        // Fields pair with row views in child order, and zip drops extras on either side; fields
        // whose value is below 1.0 leave their text untouched.
        val rows  = binding.indicatorManualConfigFields.children.map { IndicatorRowBinding.bind(it) }.toList()
        item.fields.zip(rows).forEach { (field, row) ->
            if (field.current.toDouble() >= 1.0) updateText(row.indicatorEdittext, field.current.toString())
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ManualConfigItem>() {
            override fun areItemsTheSame(oldItem: ManualConfigItem, newItem: ManualConfigItem) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ManualConfigItem, newItem: ManualConfigItem) = oldItem == newItem
            override fun getChangePayload(oldItem: ManualConfigItem, newItem: ManualConfigItem): Any? =
                if (oldItem.id != newItem.id) null
                else {
                    // The payload is true only when both items have the same field ids but some
                    // values differ, e.g. {a:1,b:2} to {a:1,b:3}; a changed id set returns null,
                    // which means a full rebind.
                    val o = oldItem.fields.associate { it.id to it.current }
                    val n = newItem.fields.associate { it.id to it.current }
                    if (o.keys == n.keys && o != n) true
                    else null
                }
        }
    }
}
