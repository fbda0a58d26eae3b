/*
 * Pushes each emitted AssetInfo into the robot investment binding by choosing an icon source and
 * then setting the title and subtitle text.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AssetViewUpdater(
    private val scope: CoroutineScope,
    private val binding: RobotCurrentInvestmentBinding
) : FlowCollector<AssetInfo> {

    override suspend fun emit(value: AssetInfo) {
        // A URL wins over a resource when both are set. With neither, the icon view keeps what it
        // showed before.
        if (value.iconUrl != null) {
            binding.investmentAssetIcon.loadImageWithPlaceholder(
                value.iconUrl,
                DrawableIds.ic_trading_asset_not_loaded_icon
            )
        } else if (value.iconRes != null) {
            binding.investmentAssetIcon.loadImageResource(
                value.iconRes,
                DrawableIds.ic_trading_asset_not_loaded_icon
            )
        }

        binding.investmentAssetTitle.setText(value.title)
        binding.investmentAssetSubtitle.setText(value.subtitle)
    }
}
