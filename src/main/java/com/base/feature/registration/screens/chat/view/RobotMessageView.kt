/*
 * Inflates the robot message layout into this ConstraintLayout and shows one message, with the bot
 * icon shown or removed from the layout on each call.
 */
package com.base.feature.registration.screens.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import unnamed.RobotMessageViewBinding

class RobotMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, DEFAULT_FLAG) {

    private val binding: RobotMessageViewBinding

    init {
        // Passing this as the root attaches the inflated views to this view, and binding on the
        // returned view finds them beneath it.
        val view = LayoutInflater.from(context).inflate(R.layout.robot_message_view, this)
        binding = RobotMessageViewBinding.bind(view)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no space, and every call sets both the
     * text and the icon state.
     */
    fun setMessage(message: String, showIcon: Boolean) {
        binding.messageText.text = message
        binding.botIcon.visibility = if (showIcon) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
