/*
 * Holds the view binding for the forgot-password screen and exposes its widgets through the
 * contract's properties. inflate must run before any property is read. onDestroyView drops the
 * binding, after which every property getter throws a NullPointerException through the non-null
 * assertion.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

class ForgotPasswordFragmentView : unnamed.ForgotPasswordFragmentContract {
    private var _binding: unnamed.ForgotPasswordBinding? = null
    /**
     * Non-null view of the binding, valid only between inflate and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The container and the root are the same FrameLayout.
     */
    override val container: ViewGroup
        get() = root

    override val root: FrameLayout
        get() = binding.root

    override val toolbar: Toolbar
        get() = binding.forgotPasswordToolbar

    override val emailEditText: EditText
        get() = binding.forgetPassEditText

    override val emailInputLayout: TextInputLayout
        get() = binding.emailTextInputLayout

    override val resetButton: MaterialButton
        get() = binding.forgotPasswordResetButton

    override val loadingView: View
        get() = binding.loadingProgressBar

    /**
     * The hint card is the root of an included layout inside the binding.
     */
    override val hintCard: CardView
        get() = binding.emailHint.root

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so the caller is responsible for adding the returned view to the
        // container.
        _binding = unnamed.ForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
    }
}
