/*
 * Compound tutorial row that inflates its layout into itself and then fills the icon, title and
 * description from the XML attributes on the view tag. When attributes are absent, the reads yield
 * null.
 */
package com.base.feature.support.support.screens.tutorials

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import unnamed.TutorialItemViewBinding

class TutorialItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.tutorial_item_view, this)

        with(TutorialItemViewBinding.bind(this)) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TutorialItem, 0, 0)
            icon.setImageDrawable(a.getDrawable(R.styleable.TutorialItem_tutorial_icon))
            title.text = a.getText(R.styleable.TutorialItem_tutorial_title)
            description.text = a.getText(R.styleable.TutorialItem_tutorial_description)
            // The typed array must be recycled only after the three reads above, because reading
            // from it after recycling is not allowed.
            a.recycle()
        }
    }
}
