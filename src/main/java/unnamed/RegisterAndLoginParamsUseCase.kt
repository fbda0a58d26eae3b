package unnamed

import com.api.core.backend.repositories.user.models.common.CommonToken

/**
 * Credentials of the registration or login in progress, shared between its steps: the flow
 * writes them, the register request and the user loader read and update them.
 */
open class RegisterAndLoginParamsUseCase {
    var email: String = ""
    var password: String = ""
    /** Where the install came from, sent with the register request. */
    var trafficSource: String = ""
    /** Whether the user's login happened within the last minute (RegisterAndLoginChecker). */
    var recentLogin: Boolean = false
    /** The promo code typed with a registration. */
    var type: String = ""
    /** How the account registers or signs in. */
    var systemType: SocialProvider = SocialProvider.EMAIL_AUTH
    /** The captcha token sent with a login. */
    var captcha: String = ""
    /** The session's token, once the request got one. */
    var token: CommonToken? = null
}

/** RegisterAndLoginParamsUseCase under the name the registration steps take it by. */
typealias RegisterAndLoginParams = RegisterAndLoginParamsUseCase
