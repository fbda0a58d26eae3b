package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton

/** A selectable list row's views (container, icon, title, optional subtitle, radio button), built by its BindingProvider. */
interface ItemView : BindingProvider {
    val container: View?
    val icon: ImageView
    val title: TextView
    val subtitle: TextView?
    val radioButton: MaterialRadioButton

    fun onDetach()
}
