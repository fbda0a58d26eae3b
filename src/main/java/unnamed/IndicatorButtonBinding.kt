package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/indicator_button, merged into an IndicatorButton: its icon and label. */
class IndicatorButtonBinding(
    private val rootView: View,
    val icon: ImageView,
    val label: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): IndicatorButtonBinding {
            inflater.inflate(R.layout.indicator_button, parent)
            return IndicatorButtonBinding(parent, parent.findViewById(R.id.icon)!!, parent.findViewById(R.id.label)!!)
        }
    }
}
