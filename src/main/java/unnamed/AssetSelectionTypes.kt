package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

// What the robot tab's asset part (RobotAssetSelectionPart: AssetSelectionViewModel,
// AssetSelectionCollectorSuspend) and the trading assets sheet (TradingAssetsBottomSheetFragment:
// TradingAssetsBottomSheetViewModelBase, TradingAssetAdapter, TradingAssetViewHolder,
// TradingAssetClickAction) read and no file declares.

/** The asset the robot trades now, as CurrentAssetProvider gives it. */
typealias CurrentAsset = TradingAsset

/** What the asset part shows of the traded asset: its id, name, payout text and icon. */
data class AssetSelectionInfo(val id: String, val name: String, val percents: String, val icon: String?)

/** The asset part's state: nothing yet, or the asset picked by hand (Manual) or by the robot (Auto). */
sealed class AssetSelectionState {
    object Idle : AssetSelectionState()

    open class Ready(val info: AssetSelectionInfo) : AssetSelectionState()

    class Manual(info: AssetSelectionInfo) : Ready(info)

    /** The robot's own pick: the part marks it and shows the auto-selection icon. */
    class Auto(info: AssetSelectionInfo) : Ready(info)
}

/** Binding of layout/robot_fragment_asset_selection (the robot's asset part). */
class RobotAssetSelectionBinding(
    private val rootView: LinearLayout,
    val assetInfoContainer: LinearLayout,
    val assetIcon: ImageView,
    val assetName: TextView,
    val assetAutoText: TextView,
    val assetPercents: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RobotAssetSelectionBinding {
            val root = inflater.inflate(R.layout.robot_fragment_asset_selection, parent, attachToParent) as LinearLayout
            return RobotAssetSelectionBinding(
                root, root.findViewById(R.id.asset_info_container)!!, root.findViewById(R.id.asset_icon)!!,
                root.findViewById(R.id.asset_name)!!, root.findViewById(R.id.asset_auto_text)!!,
                root.findViewById(R.id.asset_percents)!!,
            )
        }
    }
}

/** Dims the view to [alpha] while [disabled], else shows it fully. */
fun View.setDisabledAlpha(disabled: Boolean, alpha: Float) {
    this.alpha = if (disabled) alpha else 1f
}

/** The flow as this view model's state, started at once and kept while the view model lives. */
fun <T> ViewModel.stateInViewModel(flow: Flow<T>, initial: T): StateFlow<T> =
    flow.stateIn(viewModelScope, SharingStarted.Eagerly, initial)

/** A tap's work, run by the screen in its view model's scope. */
abstract class UiAction {
    abstract suspend fun invokeSuspend()
}

/** The sheet's way out: it closes once an asset is chosen. */
interface TradingAssetCallback : Callbacks {
    fun close()

    /** The sheet has nothing else to be told. */
    override fun notifyCallback() {}
}

/** The chosen asset, as reported ("param_active"). */
data class TradingAssetEventParams(@SerializedName("param_active") val paramActive: String) : EventPayload()

/** The trading asset row (TradingAssetItemHolder, which BindingProviderFactory makes for TradingAssetItemBinding). */
typealias TradingAssetBindingProviderApi = ItemHolder
typealias TradingAssetBindingProvider = ItemHolder

/** Inflates the row into [parent] (not attached; the list attaches it). */
fun ItemHolder.inflate(parent: ViewGroup): View = createView(LayoutInflater.from(parent.context), parent)

fun ItemHolder.rootView(): View = getRoot()

/** The row's views under the names the adapter binds them by. */
val ItemHolder.root: View get() = getRoot()
val ItemHolder.title: TextView get() = getTitle()
val ItemHolder.icon: ImageView get() = getIcon()
val ItemHolder.priceView: TextView get() = getPercents()

/** Redraws the row's state (enabled, selected) after a bind changes it. */
fun ItemHolder.refresh() = getRoot().refreshDrawableState()

val TradingAssetViewHolder.binding: ItemHolder get() = tradingAssetBindingProvider
