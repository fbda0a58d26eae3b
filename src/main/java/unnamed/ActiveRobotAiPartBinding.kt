package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/active_robot_ai_part: the AI part's title, video, status line, verdict with its
 * progress scale, the buy/sell vote counts of the moving-average and technical indicators with their
 * stubs, and "show more".
 */
class ActiveRobotAiPartBinding(
    private val rootView: LinearLayout,
    val aiPartTitle: TextView,
    val aiPartVideoView: PlayerView,
    val aiPartSubtitle: TextView,
    val aiPartDirectionContainer: FrameLayout,
    val aiPartDirectionText: TextView,
    val aiPartDashedProgressBackground: View,
    val aiPartProgressIndicator: SeekBar,
    val aiPartMvAvrBuyCountStub: View,
    val aiPartBuyMvAvrNumText: TextView,
    val aiPartMvAvrSellCountStub: View,
    val aiPartSellNumAvrText: TextView,
    val aiPartTechBuyCountStub: View,
    val aiPartBuyTechNumText: TextView,
    val aiPartTechSellCountStub: View,
    val aiPartSellNumTechText: TextView,
    val aiPartShowMoreContainer: FrameLayout,
    val aiPartShowMoreText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActiveRobotAiPartBinding =
            bind(inflater.inflate(R.layout.active_robot_ai_part, parent, attachToParent))

        fun bind(view: View): ActiveRobotAiPartBinding = ActiveRobotAiPartBinding(
            view as LinearLayout,
            view.findViewById(R.id.ai_part_title)!!,
            view.findViewById(R.id.ai_part_video_view)!!,
            view.findViewById(R.id.ai_part_subtitle)!!,
            view.findViewById(R.id.ai_part_direction_container)!!,
            view.findViewById(R.id.ai_part_direction_text)!!,
            view.findViewById(R.id.ai_part_dashed_progress_background)!!,
            view.findViewById(R.id.ai_part_progress_indicator)!!,
            view.findViewById(R.id.ai_part_mv_avr_buy_count_stub)!!,
            view.findViewById(R.id.ai_part_buy_mv_avr_num_text)!!,
            view.findViewById(R.id.ai_part_mv_avr_sell_count_stub)!!,
            view.findViewById(R.id.ai_part_sell_num_avr_text)!!,
            view.findViewById(R.id.ai_part_tech_buy_count_stub)!!,
            view.findViewById(R.id.ai_part_buy_tech_num_text)!!,
            view.findViewById(R.id.ai_part_tech_sell_count_stub)!!,
            view.findViewById(R.id.ai_part_sell_num_tech_text)!!,
            view.findViewById(R.id.ai_part_show_more_container)!!,
            view.findViewById(R.id.ai_part_show_more_text)!!,
        )
    }
}
