package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/**
 * The strategy selection sheet's rows: each strategy as the strategy part shows the current one
 * (icon, PRO badge, title, description); a tap hands the row's strategy to [onClick].
 */
class StrategySelectionAdapter(
    private val onClick: (TradingStrategyUi) -> Unit,
) : RecyclerView.Adapter<StrategySelectionAdapter.Holder>() {

    class Holder(val binding: RobotStrategyInfoBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<TradingStrategyUi> = emptyList()

    fun setItems(items: List<TradingStrategyUi>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        RobotStrategyInfoBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.robot_strategy_info, parent, false))
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            strategyIcon.setImageResource(item.icon)
            strategyBadge.isVisible = item.isSelected
            strategyTitle.text = item.title
            strategyDescription.text = item.description
            root.setOnClickListener { onClick(item) }
        }
    }
}
