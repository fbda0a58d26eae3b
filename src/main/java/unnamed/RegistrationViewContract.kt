package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The registration screen's views as its fragment uses them (RegistrationFragmentView holds them
 * over RegistrationBinding): valid from [inflate] until [clearBinding]. The soc-login views make
 * the overlay shown while a social sign-in runs.
 */
interface RegistrationViewContract {
    val root: FrameLayout
    val container: ViewGroup
    val hintText: TextView
    val hintCard: CardView
    val agreementCard: CardView
    val emailEditText: EditText
    val emailTextInputLayout: TextInputLayout
    val passwordEditText: EditText
    val passwordTextInputLayout: TextInputLayout
    val registrationSocialGoogleButton: MaterialButton
    val registrationAndLoginBlockingView: View
    val fullScreenLoading: ConstraintLayout
    val registrationSocLoginLoadingText: TextView
    val registrationSocLoginLoadingImage: ImageView
    val registrationSocLoginCloseImageButton: ImageView
    val registrationSocLoginLoadingProgressBar: ProgressBar
    val registrationSocLoggedProgressBar: SpinKitView

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View

    fun clearBinding()
}
