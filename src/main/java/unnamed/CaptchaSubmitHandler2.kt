package unnamed

class CaptchaSubmitHandler2(
    private val state: ReRegistrationFragment,
    private val onSubmitted: () -> Unit,
) : Function1<String, Unit> {
    override fun invoke(captcha: String) {
        (state.viewModel as ReRegistrationViewModel).apply {
            // The captcha text is kept for the registration that onSubmitted runs.
            CaptchaProvider.token = captcha
            onSubmitted()
        }
    }
}
