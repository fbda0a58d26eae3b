package unnamed

import com.api.core.backend.domain.models.requestModels.CaptchaDestination

/** Asks the backend whether the form [CaptchaDestination] must be sent with a solved captcha. */
interface IsCaptchaRequiredUseCase {
    suspend operator fun invoke(destination: CaptchaDestination): Boolean
}
