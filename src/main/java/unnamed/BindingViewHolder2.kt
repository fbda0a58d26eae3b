/*
 * Holds a ListItemBinding and uses its rootView as this RecyclerView item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(val binding: ListItemBinding): RecyclerView.ViewHolder(binding.rootView)
