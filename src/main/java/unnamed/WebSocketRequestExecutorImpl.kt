/*
 * Specializes the base WebSocket executor for the ChartDataApi client. Connecting is gated on the
 * selector, the client's two error streams are merged into one update flow, and while connected a
 * loop pings through the connection repository every 3 seconds. The instance subscribes itself to
 * the connection repository at construction. Before sending, each request's name is capitalized in
 * place and checked by the client. While disconnected, unique requests are deduplicated by name.
 */
package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.resultModels.CommonError
import com.welmefen.core.backend.abstractModels.UniqueWebSocketRequestImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class WebSocketRequestExecutorImpl(
    appDataRepository: AppDataRepository,
    lifecycleRegistry: LifecycleRegistry,
    private val selector: WebSocketSelector,
    readyToStartUpdatersProvider: ReadyToStartUpdatersProvider,
    webSocketListenerCommon: WebSocketListenerCommon,
    scarletClientProvider: ScarletClientProvider<*>,
    webSocketConnectionRepository: WebSocketConnectionRepositoryContract,
) : WebSocketRequestExecutorBase<ChartDataApi>(
    appDataRepository,
    lifecycleRegistry,
    selector,
    scarletClientProvider,
    readyToStartUpdatersProvider,
    webSocketListenerCommon,
    webSocketConnectionRepository
) {

    /**
     * Casts to the concrete repository on first use, which throws ClassCastException if another
     * contract implementation was injected. The ping loop needs this type's ping().
     */
    private val connectionRepository by lazy { webSocketConnectionRepository as WebSocketConnectionRepository }

    /**
     * Resolved lazily from the provider's client holder on first access. It needs the provider to
     * be a WSClientProviderImpl.
     */
    private val client: ChartDataApi by lazy { (scarletClientProvider as WSClientProviderImpl).client.value }

    /**
     * Holds the current ping loop; onOpen cancels it before starting a new one, so reopening does
     * not leave a second loop running.
     */
    private var watchdog: Job? = null

    init {
        webSocketConnectionRepository.subscribe(this)
    }

    override suspend fun enqueueOrSend(request: WebSocketRequestAbstract) {
        // While disconnected, a unique request whose name is already in pendingRequests is
        // dropped, so two queued requests named X leave one. Connected sends and non-unique
        // requests always go to the base.
        if (!connected && request is UniqueWebSocketRequestImpl<*>) {
            if (!pendingRequests.any { it.name == request.name }) super.enqueueOrSend(request)
        } else super.enqueueOrSend(request)
    }

    override suspend fun connect(onError: (CommonError) -> Unit): Boolean {
        // PROGRESS is published before selection. A failed select overwrites it with
        // FAILED_PLATFORM, reports NotWebSocketConnection and skips init.
        appDataRepository.closeStateFlow.value = NetworkState.PROGRESS
        if (selector.select().not()) {
            appDataRepository.closeStateFlow.value = NetworkState.FAILED_PLATFORM
            onError.invoke(CommonError.NotWebSocketConnection())
            return false
        }
        init("")
        return true
    }

    override fun createUpdateFlow(): UpstreamErrorMapper {
        return UpstreamErrorMapper(
            merge(
                ErrorResponseFlow(client.getErrorResponse()),
                flow(
                    ErrorResponseListBlock(
                        ErrorResponseListMapper(client.getErrorResponseList())
                    )
                )
            )
        )
    }

    override fun observeState(): Flow<UpdateData> {
        return client.observeWebSocketEvent()
    }

    override suspend fun onOpen() {
        super.onOpen()
        watchdog?.cancel()
        // The loop runs on GlobalScope, not tied to any lifecycle. It stops when connected reads
        // false at the next check, at most about 3 seconds later, or when the next onOpen cancels
        // it.
        watchdog = GlobalScope.launch(Dispatchers.Default) {
            while (connected) {
                connectionRepository.ping()
                delay(3000)
            }
        }
        // The ping loop starts regardless of the token; startupFlow gets true only when a
        // non-empty token is present.
        if (appDataRepository.tokenState.value?.token.isNullOrEmpty()) return
        appDataRepository.startupFlow.emit(true)
    }

    override suspend fun reconnect(onError: (CommonError) -> Unit): Boolean {
        // Closes first so connect starts from a closed connection, then returns connect's result.
        closeConnection()
        return connect(onError)
    }

    override fun canSend(request: WebSocketRequestAbstract): Boolean {
        // This mutates the request by upper-casing the name's first letter in place, so
        // "subscribe" becomes "Subscribe", and the changed name stays on the request after
        // validation.
        val type = request.name.toString().capitalize()
        request.name = type
        return client.isValid(listOf(request))
    }

    override fun isReady(): Boolean {
        return true
    }

    companion object {
        /**
         * Maps server error strings to CommonError codes, and several strings share one code; for
         * example, both country-restriction messages map to RestrictedCountry. Keys are exact
         * strings, so their spelling and case vary between entries.
         */
        val errorMessageCodes = mapOf(
            "RESTRICTED_COUNTRY" to CommonError.Codes.RestrictedCountry.value,
            "registration_not_allowed_in_your_country"
                    to CommonError.Codes.RestrictedCountry.value,
            "invalid_email" to CommonError.Codes.ValidationError.value,
            "incorrect_password" to CommonError.Codes.ValidationError.value,
            "Too Many Requests"
                    to CommonError.Codes.ErrorTooManyRequests.value,
            "Unprocessable Entity" to CommonError.Codes.ErrorEmailNotExists.value,//email not exists
            "ERROR_EMAIL_ALREADY_EXISTS"
                    to CommonError.Codes.EmailAlreadyRegistered.value,
            "email_exists" to CommonError.Codes.EmailAlreadyRegistered.value,
            "authorization_not_allowed_in_your_country"
                    to CommonError.Codes.RestrictedCountry.value,
            "wrong_captcha"
                    to CommonError.Codes.WrongCaptcha.value,
            "insufficiently_funds"
                    to CommonError.Codes.InsufficientFunds.value,
            "pair_unavailable_on_deal_open"
                    to CommonError.Codes.PairUnavailable.value,
            "pair_unavailable_on_deal_close"
                    to CommonError.Codes.PairUnavailable.value,
            "trade_operation_not_allowed_in_location" to CommonError.Codes.RestrictedCountry.value,
            "possible_amount_common_limit_exceeded" to CommonError.Codes.AmountLimitExceeded.value,
            "possible_amount_limit_exceeded" to CommonError.Codes.AmountLimitExceeded.value,
            "possible_daily_amount_limit_exceeded" to CommonError.Codes.AmountLimitExceeded.value,
        )
    }
}
