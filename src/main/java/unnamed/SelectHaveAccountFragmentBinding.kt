package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding

/** Binding of layout/select_have_account_fragment: the two choices, the continue button, the spinner. */
class SelectHaveAccountFragmentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val continueButton: Button,
    @JvmField val haveAccountOption: RadioButton,
    @JvmField val newAccountOption: RadioButton,
    @JvmField val progressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectHaveAccountFragmentBinding {
            val root = inflater.inflate(R.layout.select_have_account_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = SelectHaveAccountFragmentBinding(
            view as LinearLayout,
            view.findViewById(R.id.continueButton)!!,
            view.findViewById(R.id.haveAccountOption)!!,
            view.findViewById(R.id.newAccountOption)!!,
            view.findViewById(R.id.progressBar)!!,
        )
    }
}
