package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/hint_card: the card under an input field that shows the field's hint or
 * error text. Screens include it and bind the included view.
 */
class HintBinding(
    private val rootView: CardView,
    val hintText: TextView,
) : ViewBinding {
    override fun getRoot(): CardView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HintBinding =
            bind(inflater.inflate(R.layout.hint_card, parent, attachToParent))

        fun bind(view: View): HintBinding = HintBinding(view as CardView, view.findViewById(R.id.hintText)!!)
    }
}
