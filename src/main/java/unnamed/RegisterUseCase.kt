package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult

/**
 * Registers a new account with e-mail and password (and the promo code typed, if any), through
 * the given provider; answers the backend's result.
 */
interface RegisterUseCase {
    suspend operator fun invoke(
        email: String,
        password: String,
        promoCode: String,
        provider: SocialProvider,
    ): CommonResult<*>

    /** Runs the last registration again with the same inputs. */
    suspend fun execute(): CommonResult<*>
}
