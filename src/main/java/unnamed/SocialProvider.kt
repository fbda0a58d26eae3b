package unnamed

/**
 * How an account signs in or registers: with e-mail and password, or through a social network.
 * Passed with the token to registration and social login.
 */
enum class SocialProvider {
    EMAIL_AUTH,
    SOCIAL_GOOGLE,
}
