package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch

/** The assets sheet's views: the list, the close button, the auto-selection switch card with its title and description. */
interface AssetSelectionContract {
    val recycler: RecyclerView
    val closeButton: ImageView
    val title: TextView
    val description: TextView
    val itemSwitchCard: MotionLayout
    val itemSwitch: MaterialSwitch

    fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View

    fun unbind()
}
