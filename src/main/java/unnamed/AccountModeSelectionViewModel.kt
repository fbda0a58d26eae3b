/*
 * Adds no behaviour of its own: the class passes all four constructor dependencies by name to
 * BetLimitRepository, whose code decides how they are used.
 */
package unnamed

internal class AccountModeSelectionViewModel constructor(
    appData: AppDataRepository,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    featureFlagsLocalExperiment: FeatureFlagsLocalExperiment,
    featureFlagValueManager: FeatureFlagValueManager,
) : BetLimitRepository(
    appData = appData,
    accountModeSelectionUseCase = accountModeSelectionUseCase,
    featureFlagsLocalExperiment = featureFlagsLocalExperiment,
    featureFlagValueManager = featureFlagValueManager
)
