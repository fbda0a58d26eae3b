package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/indicator_field: one indicator's row on the asset parameters screen, its name
 * and the action it votes for.
 */
class IndicatorFieldBinding(
    private val rootView: LinearLayout,
    val indicatorFiledName: TextView,
    val indicatorFiledAction: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): IndicatorFieldBinding {
            val view = inflater.inflate(R.layout.indicator_field, parent, false)
            // Attached after binding: inflating with attachToParent returns the parent, not the row.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): IndicatorFieldBinding = IndicatorFieldBinding(
            view as LinearLayout,
            view.findViewById(R.id.indicatorFiledName)!!,
            view.findViewById(R.id.indicatorFiledAction)!!,
        )
    }
}
