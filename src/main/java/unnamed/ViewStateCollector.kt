/*
 * Collects InvestmentAsset values and writes each one's title, subtitle and icon into the
 * binding's views; InvestmentFlowCollector2 creates it inside repeatOnLifecycle.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 *@function отображает данные актива в разметке
 */
class ViewStateCollector(
    val scope: CoroutineScope,
    val binding: ActiveRobotInvestmentBinding
) : FlowCollector<InvestmentAsset> {

    override suspend fun emit(value: InvestmentAsset) {
        binding.investmentAssetTitle.text = value.title
        binding.investmentAssetSubtitle.text = value.subtitle
        ImageViewImageAnimationUtils.loadAssetIcon(binding.investmentAssetIcon, value)
    }
}
