/*
 * Holds a ListItemBinding so a RecyclerView item uses its root view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder3(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
