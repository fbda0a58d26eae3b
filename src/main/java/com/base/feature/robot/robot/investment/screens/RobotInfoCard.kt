/*
 * A non-clickable Material card that inflates its own layout and, while it is built, sets its
 * title, optional icon and value text style from ActiveRobotCard attributes. Afterwards setTitle,
 * setValue and setIcon change the content, and an icon change goes through a cross-fade.
 */
package com.base.feature.robot.robot.investment.screens

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.card.MaterialCardView
import unnamed.BaseDimens
import unnamed.RobotInfoCardViewBinding
import unnamed.RobotLayouts
import unnamed.RobotStyleables
import unnamed.RobotStyles
import unnamed.crossFadeDuration
import unnamed.reloadWithCrossFade
import unnamed.setMargins

class RobotInfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialCardView(context, attrs, 0) {
    private val binding: RobotInfoCardViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(RobotLayouts.robot_info_card_view, this)

        binding = RobotInfoCardViewBinding.bind(view)

        // No default style attribute or style resource is given, so values come only from the XML
        // attributes and the theme; the array is recycled once every attribute has been read.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            RobotStyleables.ActiveRobotCard,
            0, 0
        )

        binding.cardTitle.text = typedArray.getText(RobotStyleables.ActiveRobotCard_card_title)

        // Without card_icon the icon view is GONE and takes no space.
        if (typedArray.hasValue(RobotStyleables.ActiveRobotCard_card_icon)) {
            binding.cardIcon.visibility = View.VISIBLE
            binding.cardIcon.setImageDrawable(typedArray.getDrawable(RobotStyleables.ActiveRobotCard_card_icon))
        } else {
            binding.cardIcon.visibility = View.GONE
        }
        // card_type defaults to 1, so a card without it gets the big value style; only 0 picks the
        // smaller style with a small top margin and a bottom margin of 13.
        when (typedArray.getInt(RobotStyleables.ActiveRobotCard_card_type, 1)) {
            0 -> {
                binding.cardValue.setTextAppearance(RobotStyles.RobotInvestmentCardValue)
                binding.cardValue.setMargins(0, resources.getDimension(BaseDimens.margin_small).toInt(), 0, 13)
            }
            else -> binding.cardValue.setTextAppearance(RobotStyles.RobotInvestmentCardBigValue)
        }

        typedArray.recycle()

        isClickable = false
    }

    fun setIcon(@DrawableRes drawableId: Int) {
        binding.cardIcon.reloadWithCrossFade(drawableId, crossFadeDuration(resources))
    }

    fun setValue(value: String) {
        binding.cardValue.text = value
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.cardTitle.setText(titleId)
    }
}
