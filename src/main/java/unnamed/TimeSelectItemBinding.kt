package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.radiobutton.MaterialRadioButton

/** Binding of layout/item_time_select: a trading time row with its icon, title and radio button. */
class TimeSelectItemBinding(
    private val rootView: View,
    val fragmentTimeSelectContainer: View,
    val fragmentTimeSelectIcon: ImageView,
    val fragmentTimeSelectTitle: TextView,
    val fragmentTimeSelectRadioButton: MaterialRadioButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = TimeSelectItemBinding(
            view,
            view.findViewById(R.id.fragment_time_select_container)!!,
            view.findViewById(R.id.fragment_time_select_icon)!!,
            view.findViewById(R.id.fragment_time_select_title)!!,
            view.findViewById(R.id.fragment_time_select_radio_button)!!,
        )
    }
}
