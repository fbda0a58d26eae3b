package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout/vpn_instruction_fragment: the toolbar and the list of steps. */
class VpnInstructionBinding(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val vpnRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VpnInstructionBinding {
            val view = inflater.inflate(R.layout.vpn_instruction_fragment, parent, false)
            if (attachToParent) parent?.addView(view)
            return VpnInstructionBinding(
                view as LinearLayout,
                view.requireView(ViewIds3.appBarLayout),
                view.requireView(ViewIds3.toolbar),
                view.requireView(ViewIds3.vpnRecyclerView),
            )
        }
    }
}

/** Binding of layout/vpn_instruction_item: one step's number, text, picture and download button. */
class VpnInstructionItemBinding(
    private val rootView: LinearLayout,
    val numberText: TextView,
    val description: TextView,
    val vpnInstructionItemImage: ImageView,
    val downloadVpnButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VpnInstructionItemBinding {
            val view = inflater.inflate(R.layout.vpn_instruction_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return VpnInstructionItemBinding(
                view as LinearLayout,
                view.requireView(ViewIds3.number_text),
                view.requireView(ViewIds3.description),
                view.requireView(ViewIds3.vpn_instruction_item_image),
                view.requireView(ViewIds3.downloadVpnButton),
            )
        }
    }
}

private fun <T : View> View.requireView(id: Int): T = findViewById(id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
