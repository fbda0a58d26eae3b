package unnamed

/** What the forgot-password screen asks of its view model: [ResetPassword] sends a reset for [email]. */
sealed class ForgetPasswordEvent {
    class ResetPassword(val email: String) : ForgetPasswordEvent()
}

/** Handles the screen's [event]: a reset takes the typed email and submits it. */
fun EmailEntryViewModel.onEvent(event: ForgetPasswordEvent) {
    when (event) {
        is ForgetPasswordEvent.ResetPassword -> {
            emailText.value = event.email
            submitEmail()
        }
    }
}
