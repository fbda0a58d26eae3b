package unnamed

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** RobotInfoCard's content (robot_info_card_view): its icon, title and value. */
class RobotInfoCardViewBinding(
    private val rootView: View,
    val cardIcon: ImageView,
    val cardTitle: TextView,
    val cardValue: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RobotInfoCardViewBinding(
            view, view.findViewById(R.id.card_icon)!!, view.findViewById(R.id.card_title)!!, view.findViewById(R.id.card_value)!!,
        )
    }
}

/** The robot's layouts under the table name RobotInfoCard reads them by. */
typealias RobotLayouts = LayoutResources

/** RobotInfoCard's attributes. */
object RobotStyleables {
    @JvmField val ActiveRobotCard: IntArray = R.styleable.ActiveRobotCard
    @JvmField val ActiveRobotCard_card_title = R.styleable.ActiveRobotCard_card_title
    @JvmField val ActiveRobotCard_card_icon = R.styleable.ActiveRobotCard_card_icon
    @JvmField val ActiveRobotCard_card_type = R.styleable.ActiveRobotCard_card_type
}

/** The investment cards' value styles. */
object RobotStyles {
    @JvmField val RobotInvestmentCardValue = R.style.RobotInvestmentCardValue
    @JvmField val RobotInvestmentCardBigValue = R.style.RobotInvestmentCardBigValue
}

object BaseDimens {
    @JvmField val margin_small = R.dimen.margin_small
}

/** How long a card's new icon takes to fade in: the platform's short animation time. */
fun crossFadeDuration(resources: Resources): Duration = resources.getInteger(android.R.integer.config_shortAnimTime).milliseconds
