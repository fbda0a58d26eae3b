/*
 * Shows bet durations in a list. Rows are matched by duration and compared by full equality.
 * Binding sets each row's text and its selection and lock styling. Rows are built through a
 * binding factory and receive the colour provider, the click callback and the current
 * highlightSelected flag.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class TimeItemAdapter(
    private val bindingFactory: BindingProviderBase,
    private val resourcesProvider: TextColorProvider,
    private val onItemClick: (BetDurationSelection) -> Unit,
) : ListAdapter<BetDurationSelection, TimeItemViewHolder>(DIFF_CALLBACK) {

    /**
     * This flag is read only when a holder is created, so changing it affects new holders and
     * leaves existing ones as they are.
     */
    var highlightSelected = false

    override fun onBindViewHolder(holder: TimeItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.selectedItem = item

        val time = item.duration.inWholeSeconds

        holder.timeItemBindingProvider.run {
            title.text = CommonUtils.formatMinutes(time, root.context)

            // A selected row is disabled and drawn bold with its selector checked, so it cannot be
            // chosen again.
            root.isEnabled = !item.isSelected
            refresh()
            title.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
            selector.isChecked = item.isSelected

            // Compact holders skip the subtitle, and a layout without a subtitle view leaves it
            // null.
            if (!holder.compact)
                subtitle?.text = item.percent

            // Both branches are needed because holders are recycled: locked rows tint the icon
            // with the disabled text colour, and unlocked rows clear any tint left by an earlier
            // bind.
            if (item.isLocked) icon.setColorFilter(holder.resourcesProvider.textDisabledColor)
            else icon.clearColorFilter()

            title.isEnabled = !item.isLocked
            root.isClickable = !item.isLocked
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeItemViewHolder {
        val binding = bindingFactory.bind(TimeItemBindingProviderApi::class) as TimeItemBindingProviderApi
        binding.bind(parent)
        return TimeItemViewHolder(binding, resourcesProvider, onItemClick, highlightSelected)
    }
    companion object  {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BetDurationSelection>() {
            override fun areContentsTheSame(
                oldItem: BetDurationSelection,
                newItem: BetDurationSelection,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: BetDurationSelection,
                newItem: BetDurationSelection,
            ): Boolean {
                // Two items with the same duration count as the same row, so a changed percent,
                // selection or lock state updates that row in place instead of replacing it.
                return oldItem.duration == newItem.duration
            }
        }

    }
}
