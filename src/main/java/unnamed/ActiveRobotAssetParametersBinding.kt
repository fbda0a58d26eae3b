package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/active_robot_asset_parameters: the robot's asset (icon, name, profit, clock,
 * balance), the AI verdict with its progress scale, the buy/sell vote counts of the moving-average
 * and technical indicators, the indicator rows and the loading cover.
 */
class ActiveRobotAssetParametersBinding(
    private val rootView: LinearLayout,
    val assetParametersCloseIcon: ImageView,
    val assetParametersAssetIcon: ImageView,
    val assetParametersAssetName: TextView,
    val assetParametersPercents: TextView,
    val assetParametersTime: TextView,
    val valueText: TextView,
    val assetParametersDirectionContainer: FrameLayout,
    val assetParametersDirectionText: TextView,
    val assetParametersDashedProgressBackground: View,
    val assetParametersProgressIndicator: SeekBar,
    val assetParametersMvAvrBuyCountStub: View,
    val assetParametersBuyMvAvrNumText: TextView,
    val assetParametersMvAvrSellCountStub: View,
    val assetParametersSellNumAvrText: TextView,
    val assetParametersTechBuyCountStub: View,
    val assetParametersBuyTechNumText: TextView,
    val assetParametersTechSellCountStub: View,
    val assetParametersSellNumTechText: TextView,
    val assetParametersIndicatorsContainer: LinearLayout,
    val assetParametersLoadingContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActiveRobotAssetParametersBinding =
            bind(inflater.inflate(R.layout.active_robot_asset_parameters, parent, attachToParent))

        fun bind(view: View): ActiveRobotAssetParametersBinding = ActiveRobotAssetParametersBinding(
            view as LinearLayout,
            view.findViewById(R.id.assetParametersCloseIcon)!!,
            view.findViewById(R.id.assetParametersAssetIcon)!!,
            view.findViewById(R.id.assetParametersAssetName)!!,
            view.findViewById(R.id.assetParametersPercents)!!,
            view.findViewById(R.id.assetParametersTime)!!,
            view.findViewById(R.id.valueText)!!,
            view.findViewById(R.id.assetParametersDirectionContainer)!!,
            view.findViewById(R.id.assetParametersDirectionText)!!,
            view.findViewById(R.id.assetParametersDashedProgressBackground)!!,
            view.findViewById(R.id.assetParametersProgressIndicator)!!,
            view.findViewById(R.id.assetParametersMvAvrBuyCountStub)!!,
            view.findViewById(R.id.assetParametersBuyMvAvrNumText)!!,
            view.findViewById(R.id.assetParametersMvAvrSellCountStub)!!,
            view.findViewById(R.id.assetParametersSellNumAvrText)!!,
            view.findViewById(R.id.assetParametersTechBuyCountStub)!!,
            view.findViewById(R.id.assetParametersBuyTechNumText)!!,
            view.findViewById(R.id.assetParametersTechSellCountStub)!!,
            view.findViewById(R.id.assetParametersSellNumTechText)!!,
            view.findViewById(R.id.assetParametersIndicatorsContainer)!!,
            view.findViewById(R.id.assetParametersLoadingContainer)!!,
        )
    }
}
