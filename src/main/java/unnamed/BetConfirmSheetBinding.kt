package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/** Binding of layout/bet_confirm_sheet: the title, four value blocks, the one-click deals block, Confirm. */
class BetConfirmSheetBinding(
    private val rootView: LinearLayout,
    val titleImage: ImageView,
    val titleText: TextView,
    val amountBlock: Block,
    val durationBlock: Block,
    val strategyBlock: Block,
    val indicatorBlock: Block,
    val dealsBlock: SwitchBlock,
    val confirmButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Binding of layout/bet_confirm_block: a title, its value and the divider under them. */
    class Block(private val rootView: View, val title: TextView, val value: TextView, val divider: View) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun bind(view: View) = Block(
                view, view.findViewById<TextView>(R.id.bet_confirm_block_title)!!,
                view.findViewById<TextView>(R.id.bet_confirm_block_value)!!, view.findViewById<View>(R.id.bet_confirm_block_divider)!!,
            )
        }
    }

    /** Binding of layout/bet_confirm_switch_block: a title, a subtitle and a switch. */
    class SwitchBlock(private val rootView: View, val title: TextView, val subtitle: TextView, val switch: SwitchCompat) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun bind(view: View) = SwitchBlock(
                view, view.findViewById<TextView>(R.id.bet_confirm_switch_title)!!,
                view.findViewById<TextView>(R.id.bet_confirm_switch_subtitle)!!, view.findViewById<SwitchCompat>(R.id.bet_confirm_switch)!!,
            )
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BetConfirmSheetBinding {
            val root = inflater.inflate(R.layout.bet_confirm_sheet, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return BetConfirmSheetBinding(
                root,
                root.findViewById<ImageView>(R.id.bet_confirm_title_image)!!,
                root.findViewById<TextView>(R.id.bet_confirm_title_text)!!,
                Block.bind(root.findViewById<View>(R.id.bet_confirm_amount_block)!!),
                Block.bind(root.findViewById<View>(R.id.bet_confirm_duration_block)!!),
                Block.bind(root.findViewById<View>(R.id.bet_confirm_strategy_block)!!),
                Block.bind(root.findViewById<View>(R.id.bet_confirm_indicator_block)!!),
                SwitchBlock.bind(root.findViewById<View>(R.id.bet_confirm_deals_block)!!),
                root.findViewById<Button>(R.id.bet_confirm_button)!!,
            )
        }
    }
}
