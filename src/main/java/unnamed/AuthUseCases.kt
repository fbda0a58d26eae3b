package unnamed

import com.api.core.backend.domain.models.requestModels.CaptchaDestination
import com.api.core.backend.domain.models.resultModels.ResultOk

/*
 * The sign-in forms' inputs: the e-mail and password checks, whether a form needs a captcha, and
 * the e-mail kept between visits.
 */

/** The e-mail field's check: a well-formed address (EmailValidationUseCase). */
class EmailTextValidationUseCase(private val emailValidation: EmailValidationUseCase) : TextValidationUseCase() {
    override fun validate(): FieldState =
        if (emailValidation.validate(text) == ValidationResult.Success) ValidFieldState
        else NotValidFieldState(NotValidFieldState.RuleReason.TOO_SHORT)
}

/**
 * The password rules the forms show (password_rules_rule_1, use_latin, add_number): at least
 * [minLength] characters, Latin letters only, and a number.
 */
class PasswordRulesValidator(private val minLength: Int) : PasswordValidator {
    override fun validate(password: String): FieldState = when {
        password.length < minLength -> NotValidFieldState(NotValidFieldState.RuleReason.TOO_SHORT)
        password.any { it.isLetter() && it !in 'a'..'z' && it !in 'A'..'Z' } ->
            NotValidFieldState(NotValidFieldState.RuleReason.ONLY_LATIN_CHARACTERS_ALLOWED)
        password.none { it.isDigit() } -> NotValidFieldState(NotValidFieldState.RuleReason.ONLY_NUMERALS_ALLOWED)
        else -> ValidFieldState
    }
}

/** A form needs a captcha when the platform lists it among its captcha requirements; a failed check needs none. */
class IsCaptchaRequiredUseCaseImpl(private val commonApi: CommonApi) : IsCaptchaRequiredUseCase {
    override suspend fun invoke(destination: CaptchaDestination): Boolean =
        (commonApi.getCaptchaDestinations() as? ResultOk)?.result?.captchaDestinations?.contains(destination) == true
}

/** The e-mail typed on the sign-in forms, kept while the app runs so a later visit shows it again. */
class SavedEmailValue : TextValue {
    @Volatile
    private var email: String? = null

    override fun getValue(): String? = email

    override fun setValue(value: String?) {
        email = value
    }
}

/**
 * A request that needs a captcha first ([BaseRegistrationViewModel.retryFlow]) runs once the user
 * solved the screen's captcha, with its token; closing the captcha ends the loading.
 */
internal fun <VM : BaseRegistrationViewModel> AuthorizationFragmentAbstract<VM>.runRequestsAfterCaptcha() {
    viewModel.retryFlow.launchAndCollectIn(viewLifecycleOwner) { request ->
        showCaptchaDialog({ viewModel.cancelLogin() }) { token ->
            viewModel.checkboxState.value = token.toString()
            CaptchaProvider.token = token.toString()
            request()
        }
    }
}

/**
 * The sign-in screens' links (BaseRegistrationCallback): each legal page opens over the screen.
 * The platform's public offer is part of its terms page. Nothing reports the registration's and
 * login's steps here.
 */
class AuthLinksCallback(private val router: Router, private val screens: ScreensProvider) : BaseRegistrationCallback {
    override fun onPlatformPolicy() = router.navigateTo(screens.platformPrivacyPolicy())
    override fun onPlatformTerms() = router.navigateTo(screens.platformTermsAndConditions())
    override fun onPlatformPublicOffer() = router.navigateTo(screens.platformTermsAndConditions())
    override fun onOurPrivacy() = router.navigateTo(screens.botPrivacyPolicy())
    override fun onOurTerms() = router.navigateTo(screens.botTermsAndConditions())

    override fun onRegistrationStarted() {}
    override fun onRegistrationFailed() {}
    override fun onRegistrationCancelled() {}
    override fun onLoginStarted() {}
    override fun onLoginFailed() {}
    override fun onVerificationRequired() {}
}

/**
 * The platform's web sign-in (SocialLoginWithWebView) on the config's domain: its login page
 * (AppUrlsProvider's), the login script beside the app's other page scripts, and the screen's
 * texts.
 */
class SocialSignInTexts(private val urls: AppUrlsProvider, private val resources: ResourceProvider) : SocialProviderLocalizedTexts {
    override fun getLoginUrl(): String = urls.getPrompt()
    override fun getSilentLoginUrl(): String = urls.getPrompt()
    override fun getScriptUrl(): String = urls.getPrompt().substringBeforeLast('/') + "/app-scripts/login.js"
    override fun getTitleText(): String = resources.getLogInAccountTitle()
    override fun getDescriptionText(): String = resources.getPlatformName()
}
