package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Binding of layout/dialog_with_edittext (EditTextDialog): icon, title, subtitle, the text field,
 * the disclaimer and the two buttons; Inflater2 inflates and binds it.
 */
class DialogWithEdittextBinding(
    private val rootView: ConstraintLayout,
    @JvmField val activeBtn: MaterialButton,
    @JvmField val disclaimer: TextView,
    @JvmField val disclaimerSeparator: View,
    @JvmField val edittext: TextInputEditText,
    @JvmField val icon: ImageView,
    @JvmField val passiveBtn: Button,
    @JvmField val progressCircular: SpinKitView,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** A function of three arguments, as the dialogs' binding inflaters are. */
typealias TriFunction<A, B, C, R> = (A, B, C) -> R

/**
 * A function object named as the reference it stands for (Inflater2: a binding's inflate): its
 * arity, owner class, name and JVM signature.
 */
abstract class FunctionReference2(
    val arity: Int,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
)
