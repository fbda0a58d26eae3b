package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.materialswitch.MaterialSwitch

/** Binding of layout/asset_selection_bottom_sheet_dialog_fragment (AssetSelectionView binds it). */
class AssetSelectionBinding(
    private val rootView: FrameLayout,
    val assetsSelectionCloseButton: ImageView,
    val itemDescription: TextView,
    val itemSwitch: MaterialSwitch,
    val itemSwitchCard: MotionLayout,
    val itemTitle: TextView,
    val recycler: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
