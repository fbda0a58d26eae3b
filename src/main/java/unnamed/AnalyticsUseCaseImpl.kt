/*
 * Passes its constructor dependencies straight to AnalyticsUseCaseBase, which holds all behavior,
 * and adds no members; activationStateProvider and oneSignalTagsForPushesUseCaseApi are passed on
 * as activationStateProviderApi and oneSignalTagsForPushesUseCase.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

internal class AnalyticsUseCaseImpl constructor(
    appData: AppDataRepository,
    reporter: ReporterApi,
    subIdProvider: AccountSession,
    placeCall: String,
    params: RegisterAndLoginParamsUseCase,
    marketingEventsManager: MarketingEventsManager,
    activationStateProvider: ActivationStateProvider,
    oneSignalTagsForPushesUseCaseApi: OneSignalTagsForPushesUseCaseApi,
) : AnalyticsUseCaseBase(
    appData = appData,
    reporter = reporter,
    subIdProvider = subIdProvider,
    placeCall = placeCall,
    params = params,
    marketingEventsManager = marketingEventsManager,
    activationStateProviderApi = activationStateProvider,
    oneSignalTagsForPushesUseCase = oneSignalTagsForPushesUseCaseApi,
)
