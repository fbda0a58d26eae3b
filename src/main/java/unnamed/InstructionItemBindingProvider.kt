package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * An instruction step's row as InstructionAdapter takes it from BindingProviderBase: its root,
 * title and description, inflated into its parent by [bindTo].
 */
interface InstructionItemBindingProviderApi {
    val root: View
    val title: TextView
    val description: TextView

    fun bindTo(parent: ViewGroup)
}

/** Holds one instruction step's row. */
class InstructionViewHolder(val binding: InstructionItemBindingProviderApi) : RecyclerView.ViewHolder(binding.root)
