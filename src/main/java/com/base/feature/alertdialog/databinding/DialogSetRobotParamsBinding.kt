package com.base.feature.alertdialog.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.R

/** Binding of layout/dialog_set_robot_params, SetRobotParamsDialog1's content. */
class DialogSetRobotParamsBinding private constructor(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val activeBtnLayout: FrameLayout,
    val activeBtn: Button,
    val passiveBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSetRobotParamsBinding {
            val root = inflater.inflate(R.layout.dialog_set_robot_params, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = DialogSetRobotParamsBinding(
            root as LinearLayout, root.findViewById(R.id.icon)!!, root.findViewById(R.id.title)!!, root.findViewById(R.id.subtitle)!!,
            root.findViewById(R.id.active_btn_layout)!!, root.findViewById(R.id.active_btn)!!, root.findViewById(R.id.passive_btn)!!,
        )
    }
}
