/*
 * Builds the registration request from the stored email, password and traffic source, plus a fresh
 * captcha, the affiliate id, a sub-id token and the selected currency code. The remaining
 * dependencies are passed straight to the base use case.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import java.util.Locale

class RegisterRequestUseCaseImpl(
    private val registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    appData: AppDataRepository,
    subIdProvider: SubIdProvider,
    eventsFlowsProvider: EventsFlowsProvider,
    private val currenciesUseCase: CurrenciesUseCase,
    userRepository: UserRepository,
) : BaseRegisterUseCaseImpl(
    registerAndLoginParamsUseCase,
    appData,
    subIdProvider,
    eventsFlowsProvider,
    userRepository
) {

    override suspend fun getRequest(): CommonRegisterRequest {
        return run {
            val email: String = registerAndLoginParamsUseCase.email
            val pass: String = registerAndLoginParamsUseCase.password
            val cap: String = CaptchaProvider.generateCaptcha()
            // A null config or affiliate id becomes the literal text "null" here, because toString
            // is called on a nullable value.
            val aff: String = commonConfigState.value?.affiliateId.toString()
            // subIdProvider here is the property inherited from the base use case
            val subId: String = subIdProvider.fetchToken()
            val currency: RegistrationCurrency = currenciesUseCase.getSelectedCurrency()
            // Locale.ENGLISH keeps lowercasing the same whatever the device locale is, so "USD"
            // becomes "usd".
            val currencyCode: String = currency.code.lowercase(Locale.ENGLISH)
            val trafficSource: String = registerAndLoginParamsUseCase.trafficSource
            CommonRegisterRequest(
                email,
                pass,
                cap,
                "web",
                aff,
                subId,
                trafficSource,
                currencyCode
            )
        }
    }
}
