/*
 * View holder over a RobotCurrentInvestmentBinding that calls bind() once, at construction.
 */
package unnamed

internal class BindingViewHolder4(binding: RobotCurrentInvestmentBinding) : BaseBindingViewHolder(binding) {
    init {
        bind()
    }
}
