/*
 * Exposes the current user's account data to the account header screen: the user id, the raw user
 * state, the activation state and the activation banner that matches it. Every flow is derived
 * from the repository's userState or from the activation provider, so the view model holds no copy
 * of its own. Clicking the id emits a one-off event on idScope and reports analytics; the account
 * callback only forwards navigation.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class AccountMainInfoViewModelBase(
    private val appData: AppDataRepository,
    private val accountCallbacks: AccountCallbacks,
    private val reporter: ReporterApi,
    activationStepsProvider: ActivationBannerProvider,
    activationStateProviderApi: ActivationStateProvider
) : AccountMainInfoViewModelFactory() {

    /**
     * Because UserIdFlow maps each value, a missing user shows as id 0 and never as null.
     */
    override val userIdFlow = UserIdFlow(appData.userState)

    override val accountDataFlow = appData.userState

    /**
     * Null states are dropped, so accountActivationSteps emits nothing until a real state arrives.
     * A Numeric state picks the ReRegistration banner and an Invalid state picks the Deposit
     * banner. Any other state, or a missing match, falls back to steps.last(), which throws if the
     * banner list is empty.
     */
    private val activationStateFlow = activationStateProviderApi.currentActivationState.filterNotNull()

    // Picks the step matching the current activation state, falling back to the last step
    override val accountActivationSteps = combine(
        activationStepsProvider.bannerSource,
        activationStateFlow
    ) { steps, state ->
        when (state) {
            is NicknameResult.Numeric -> steps.find { it.type == BannerItemType.ReRegistration }
            is NicknameResult.Invalid -> steps.find { it.type == BannerItemType.Deposit }
            else -> null
        } ?: steps.last()
    }

    /**
     * No replay and no buffer: an id emitted while nobody collects is lost, and emit suspends
     * until active collectors take it.
     */
    private val idEvents = MutableSharedFlow<Long?>()

    override val idScope: SharedFlow<Long?> = idEvents.asSharedFlow()

    override val activationState: Flow<NicknameResult>
        get() = activationStateFlow

    override fun onIdClick() {
        // Launched so the click handler does not suspend; the analytics report below is sent right
        // away, even before the event is delivered.
        viewModelScope.launch {
            // Unlike userIdFlow, this sends null when no user is loaded.
            idEvents.emit(appData.userState.value?.id)
        }
        reporter.sendOptionalDefaults(AnalyticsEvent.ID_COPIED, null, listOf(ReportDestination.NISY))
    }

    override fun onAccountCallback() {
        accountCallbacks.openAccountActivation()
    }

    /**
     * Hand-written map operator: each upstream user is turned into its id when the flow is
     * collected.
     */
    class UserIdFlow(private val upstream: Flow<CommonUser?>) : Flow<Long> {
        class UserIdCollector(private val downstream: FlowCollector<Long>) : FlowCollector<CommonUser?> {
            override suspend fun emit(value: CommonUser?) {
                downstream.emit(value?.id ?: 0L)
            }
        }

        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(UserIdCollector(collector))
        }
    }
}
