package unnamed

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
}

/** RegisterAndLoginParamsUseCase under the name the registration steps take it by. */
typealias RegisterAndLoginParams = RegisterAndLoginParamsUseCase
