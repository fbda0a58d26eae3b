package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of an email and password form (EmailAndPasswordFieldsFragment): the email is the
 * [FieldBinding]'s field; the password is [passwordInput] in [passwordLayout], with [passwordView]
 * shown on an error and [passwordRulesView] telling the rule; [rootBinding] is the screen's binding.
 */
interface EmailAndPasswordBinding : FieldBinding {
    val rootBinding: ViewBinding
    val passwordInput: EditText
    val passwordLayout: TextInputLayout
    val passwordView: View
    val passwordRulesView: TextView
}
