/*
 * A clickable, focusable ConstraintLayout that inflates an icon and a label. It reads its enabled
 * state, icon and text from XML attributes and then applies a selector background and selector
 * text colors. Enabling or disabling it is copied to every direct child, so the children's
 * selectors follow the button's state.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

open class IndicatorButton(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * This is declared before init so the child views exist when init sets isEnabled, and the
     * overridden setEnabled then forwards that state to them.
     */
    val binding = IndicatorButtonBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.IndicatorButton, 0, 0).apply {
            // If the attribute is absent, the current isEnabled is kept.
            isEnabled = getBoolean(R.styleable.IndicatorButton_android_enabled, isEnabled)
            binding.icon.setImageDrawable(getDrawable(R.styleable.IndicatorButton_icon))
            binding.label.text = getText(R.styleable.IndicatorButton_android_text)
            // recycle must come after every read, because the typed array cannot be used once it
            // is recycled.
            recycle()
        }
        background = ContextCompat.getDrawable(context, R.drawable.background_selector)
        binding.label.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_selector))
        isClickable = true
        isFocusable = true
    }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }
}
