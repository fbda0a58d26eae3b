package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding of layout/forgot_password_fragment: toolbar, email field with its hint card, the reset
 * button and the loading overlay.
 */
class ForgotPasswordBinding(
    private val rootView: FrameLayout,
    val forgotPasswordToolbar: Toolbar,
    val emailTextInputLayout: TextInputLayout,
    val forgetPassEditText: EditText,
    val emailHint: HintBinding,
    val forgotPasswordResetButton: MaterialButton,
    val loadingProgressBar: View,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ForgotPasswordBinding {
            val root = inflater.inflate(R.layout.forgot_password_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): ForgotPasswordBinding = ForgotPasswordBinding(
            view as FrameLayout,
            view.findViewById(R.id.forgotPasswordToolbar)!!,
            view.findViewById(R.id.emailTextInputLayout)!!,
            view.findViewById(R.id.forgetPassEditText)!!,
            HintBinding.bind(view.findViewById(R.id.emailHint)!!),
            view.findViewById(R.id.forgotPasswordResetButton)!!,
            view.findViewById(R.id.loadingProgressBar)!!,
        )
    }
}
