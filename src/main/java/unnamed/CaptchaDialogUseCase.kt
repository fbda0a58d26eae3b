package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

/**
 * The reCAPTCHA overlay of the sign-in and registration screens (CaptchaDialogUseCaseBase):
 * [setup] builds it for a screen's container, [show] puts it up and hands the solved token over.
 */
interface CaptchaDialogUseCase {
    /** Builds the overlay for [containerId] of [fragmentManager]; [dismiss] runs when it is closed with back. */
    fun setup(fragmentManager: FragmentManager, @IdRes containerId: Int, dismiss: (() -> Unit)?)

    /** Shows the overlay; [onTokenAction] gets the token once the captcha is solved. */
    fun show(onTokenAction: (String) -> Unit)
}
