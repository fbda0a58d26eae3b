package unnamed

/**
 * The Google account a sign-in picked (GoogleSocialAuthUseCase): [userId] its id token, which the
 * OAuth login sends as the social user, [message] its e-mail (the address errors name) and
 * [captcha] the captcha token the OAuth calls send, once solved.
 */
data class SocialUserData(
    val userId: String,
    val id: String,
    val message: String,
    val captcha: String = "",
)
