/*
 * Wraps an item binding, using its root view as the RecyclerView item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
