/*
 * Inflates a time selection row and exposes its views to ItemView and TimeItemBindingProviderApi
 * callers. The binding exists only from createView (which bind calls) until onDestroyView. Each
 * non-null view getter reads the binding with !!, so reading one outside that window throws.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton

internal class TimeSelectItemHolder : ItemView, TimeItemBindingProviderApi {

    private var _binding: TimeSelectItemBinding? = null
    override val container: View? get() = _binding!!.fragmentTimeSelectContainer
    override val icon: ImageView get() = _binding!!.fragmentTimeSelectIcon
    override val title: TextView get() = _binding!!.fragmentTimeSelectTitle
    /**
     * This row has no subtitle view, so this is always null.
     */
    override val subtitle: TextView? get() = null
    override val radioButton: MaterialRadioButton get() = _binding!!.fragmentTimeSelectRadioButton

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.item_time_select, container, false)
        val binding = TimeSelectItemBinding.bind(view)
        _binding = binding
        return binding.root
    }

    override fun onDetach() {

    }

    override fun onDestroyView() {
        _binding = null
    }

    // The time row as the robot's time adapter takes it (TimeItemBindingProviderApi).
    override val root: View get() = _binding!!.root
    /**
     * selector returns the same radio button as radioButton.
     */
    override val selector: MaterialRadioButton get() = radioButton

    override fun refresh() {}

    override fun bind(parent: ViewGroup) {
        createView(LayoutInflater.from(parent.context), parent)
    }
}
