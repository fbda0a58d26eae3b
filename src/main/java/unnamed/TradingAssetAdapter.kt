/*
 * Shows trading assets in a RecyclerView list and reports clicks through onItemClick.
 * DIFF_CALLBACK treats two entries as the same row when their asset names match. Their contents
 * count as equal only when availability, both Turbo and Binary profit, icon, payout and selection
 * all match. When only availability differs, it returns a Bundle payload with ONLY_DISABLED set to
 * true. Otherwise the payload is null and the row is fully rebound.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.api.core.backend.repositories.assets.models.AssetTime

internal class TradingAssetAdapter(
    private val bindingFactory: BindingProviderBase,
    private val onItemClick: (asset: TradingAsset) -> Unit
) :
    ListAdapter<TradingAsset, TradingAssetViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: TradingAssetViewHolder, position: Int) {
        // The item label lets the click lambda below pass the TradingAsset rather than the binding
        // receiver.
        with(getItem(position)) item@{
            with(holder.binding) {
                title.text = asset.name
                icon.loadImageWithPlaceholder(iconUrl, R.drawable.ic_trading_asset_not_loaded_icon)
                // A null subtitle shows a dash. The text color below also takes subtitle presence
                // into account.
                priceView.text = subtitle ?: "—"
                refresh()
                // A selected row is disabled, so tapping the asset that is already selected does
                // nothing.
                root.isEnabled = !isSelected
                priceView.isSelected = isSelected
                // The content alpha takes the inverse of availability with 0.3.
                contentView.setDisabledAlpha(!isAvailable, 0.3F)
                title.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                root.setOnClickListener {
                    // This uses the callback the holder got in onCreateViewHolder, and it receives
                    // the bound TradingAsset.
                    holder.onItemClick(this@item)

                }
                // The color depends on the Turbo profit, whether a subtitle is present, and the
                // selection state.
                val percentsTextColor = TradingAssetViewHolder.getPercentsTextColor(
                    root.context,
                    asset.getTimeAvailability(AssetTime.Turbo).profit,
                    subtitle != null,
                    isSelected
                )
                priceView.setTextColor(percentsTextColor)
                refresh()
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingAssetViewHolder {
        // The cast throws ClassCastException if bind returns a different provider type.
        val bindingProvider =
            bindingFactory.bind(TradingAssetItemBinding::class) as TradingAssetBindingProviderApi
        // Inflating before the holder is built means the binding already exists when
        // onBindViewHolder runs.
        bindingProvider.inflate(parent)
        return TradingAssetViewHolder(bindingProvider, onItemClick)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TradingAsset> = object : DiffUtil.ItemCallback<TradingAsset>() {
            override fun areContentsTheSame(
                oldItem: TradingAsset,
                newItem: TradingAsset
            ): Boolean {

                // Availability is checked together with isSameContent, so a change in availability
                // alone still makes the contents differ.
                return oldItem.isAvailable == newItem.isAvailable && oldItem.isSameContent(newItem)

            }

            override fun areItemsTheSame(oldItem: TradingAsset, newItem: TradingAsset): Boolean {
                // Rows are matched by name only, so two assets with the same name are treated as
                // one row.
                return oldItem.asset.name == newItem.asset.name
            }

            override fun getChangePayload(oldItem: TradingAsset, newItem: TradingAsset): Any? {
                // DiffUtil asks for a payload only for the same row with changed contents. For
                // example, if isAvailable goes from true to false and nothing else changes, the
                // result is ONLY_DISABLED. If the Turbo profit also changes, the result is null.
                return if (oldItem.isAvailable != newItem.isAvailable
                    && oldItem.isSameContent(newItem)
                )
                    Bundle().apply { putBoolean("ONLY_DISABLED", true) }
                else
                    null
            }

            // The name is compared again here, so this check also stands alone outside
            // areItemsTheSame.
            private fun TradingAsset.isSameContent(other: TradingAsset) =
                asset.name == other.asset.name &&
                        asset.getTimeAvailability(AssetTime.Turbo).profit ==
                        other.asset.getTimeAvailability(AssetTime.Turbo).profit &&
                        asset.getTimeAvailability(AssetTime.Binary).profit ==
                        other.asset.getTimeAvailability(AssetTime.Binary).profit &&
                        iconUrl == other.iconUrl &&
                        payout == other.payout && isSelected == other.isSelected
        }
    }
}
