package com.api.resources

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

/**
 * A toolbar whose title sits in the middle; [init] gives it the back arrow, which goes through the
 * activity's back handling like the system back key.
 */
class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Toolbar(context, attrs) {

    private val centeredTitle = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        it.text = super.getTitle()
        super.setTitle(null)
    }

    override fun setTitle(title: CharSequence?) {
        // The superclass constructor calls this before centeredTitle is assigned.
        @Suppress("SENSELESS_COMPARISON")
        if (centeredTitle == null) {
            super.setTitle(title)
            return
        }
        centeredTitle.text = title
    }

    override fun getTitle(): CharSequence? = centeredTitle.text

    fun init(activity: FragmentActivity) {
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
