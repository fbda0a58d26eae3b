package com.base.feature.alertdialog.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.R

/** Binding of layout/fragment_default_dialog_rotated, RotatedAlertDialog's content. */
class FragmentDefaultDialogRotatedBinding private constructor(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val pageNameTextView: TextView,
    val subtitle: TextView,
    val okButton: Button,
    val cancelButton: Button,
    val disclaimer: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDefaultDialogRotatedBinding {
            val root = inflater.inflate(R.layout.fragment_default_dialog_rotated, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) = FragmentDefaultDialogRotatedBinding(
            root as LinearLayout, root.findViewById(R.id.icon)!!, root.findViewById(R.id.page_name_text_view)!!,
            root.findViewById(R.id.subtitle)!!, root.findViewById(R.id.ok_button)!!, root.findViewById(R.id.cancel_button)!!,
            root.findViewById(R.id.disclaimer)!!,
        )
    }
}
