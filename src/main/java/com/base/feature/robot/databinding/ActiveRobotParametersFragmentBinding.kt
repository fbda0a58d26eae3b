package com.base.feature.robot.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.base.feature.robot.robot.investment.screens.RobotInfoCard
import unnamed.R

/**
 * Binding of layout/active_robot_parameters_fragment: the active robot's parameters part (its
 * amount and strategy cards, the profit's progress, the stop button, the AI banner) and the views
 * its collectors write (the expert icon and info cards, the limit's icon, texts and progress, the
 * included layout).
 */
class ActiveRobotParametersFragmentBinding(
    private val rootView: LinearLayout,
    val amountInfoCard: RobotInfoCard,
    val strategyInfoCard: RobotInfoCard,
    val icon: RobotInfoCard,
    val infoCard: RobotInfoCard,
    val progressGroup: LinearLayout,
    val profitLimitIcon: ImageView,
    val limitTitleText: TextView,
    val limitValueText: TextView,
    val progressBar: ProgressBar,
    val profitProgressBar: ProgressBar,
    val profitValue: TextView,
    val includedLayout: ViewBinding,
    val stopTheRobot: Button,
    val banner: ActiveRobotParametersBannerBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActiveRobotParametersFragmentBinding =
            bind(inflater.inflate(R.layout.active_robot_parameters_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActiveRobotParametersFragmentBinding {
            val included: FrameLayout = view.findViewById(R.id.included_layout)!!
            return ActiveRobotParametersFragmentBinding(
                view as LinearLayout,
                view.findViewById(R.id.amount_info_card)!!,
                view.findViewById(R.id.strategy_info_card)!!,
                view.findViewById(R.id.icon)!!,
                view.findViewById(R.id.info_card)!!,
                view.findViewById(R.id.progress_group)!!,
                view.findViewById(R.id.profit_limit_icon)!!,
                view.findViewById(R.id.limit_title_text)!!,
                view.findViewById(R.id.limit_value_text)!!,
                view.findViewById(R.id.progress_bar)!!,
                view.findViewById(R.id.profit_progress_bar)!!,
                view.findViewById(R.id.profit_value)!!,
                ViewBinding { included },
                view.findViewById(R.id.stop_the_robot)!!,
                ActiveRobotParametersBannerBinding.bind(view.findViewById(R.id.banner)!!),
            )
        }
    }
}

/** Binding of layout/active_robot_parameters_banner: the AI banner's image, title and subtitle. */
class ActiveRobotParametersBannerBinding(
    private val rootView: LinearLayout,
    val bannerImg: ImageView,
    val bannerTitle: TextView,
    val bannerSubtitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActiveRobotParametersBannerBinding(
            view as LinearLayout,
            view.findViewById(R.id.banner_img)!!,
            view.findViewById(R.id.banner_title)!!,
            view.findViewById(R.id.banner_subtitle)!!,
        )
    }
}
