package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewbinding.ViewBinding

/** Binding of layout/account_balance_part: the balance text and the deposit and withdraw buttons. */
class AccountBalancePartBinding(
    private val rootView: LinearLayout,
    val balanceText: TextView,
    val depositButton: ButtonBinding,
    val withdrawButton: ButtonBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** A button in its frame. */
    class ButtonBinding(private val rootView: View, val button: Button) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        private fun button(frame: View) = ButtonBinding(frame, frame.findViewById<Button>(R.id.button)!!)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountBalancePartBinding {
            val root = inflater.inflate(R.layout.account_balance_part, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return AccountBalancePartBinding(
                root, root.findViewById<TextView>(R.id.balance_text)!!,
                button(root.findViewById<View>(R.id.deposit_button)!!), button(root.findViewById<View>(R.id.withdraw_button)!!),
            )
        }
    }
}

/**
 * Dresses an account button: [startIcon] before its text and [endIcon] after it, both [iconSizeDp]
 * square. The icons are set at once, so [scope] (the screen's) is not needed for it.
 */
@Suppress("UNUSED_PARAMETER")
fun TextView.startCountdownTimerDefaults(scope: LifecycleCoroutineScope, startIcon: Int, endIcon: Int, iconSizeDp: Int) {
    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSizeDp.toFloat(), resources.displayMetrics).toInt()
    val (start, end) = listOf(startIcon, endIcon).map { ContextCompat.getDrawable(context, it)?.apply { setBounds(0, 0, size, size) } }
    setCompoundDrawablesRelative(start, null, end, null)
}

/** The same for an entry with one icon, [drawableId], after its text. */
fun TextView.startCountdownTimerDefaults(scope: LifecycleCoroutineScope, drawableId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)
}
