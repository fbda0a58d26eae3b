/*
 * Keeps a profit-limit on/off flag and separate real and demo limit amounts in preferences, and
 * exposes them as flows. The flag flow combines the stored flag with the user-enabled state and
 * the local experiment. The amount flows fall back to feature-flag amounts when the experiment is
 * off. Each app reset writes the flag back to false.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class ProfitLimitUseCaseBase(
    private val preferencesRepository: PreferencesRepository,
    private val isEnabledKeyApi: ProfitLimitUseCase.IsEnabledKeyApi,
    private val realValueKeyApi: ProfitLimitUseCase.RealValueKeyApi,
    private val demoValueKeyApi: ProfitLimitUseCase.DemoValueKeyApi,
    private val appData: AppDataRepository,
    private val ffLocalExperiment: FeatureFlagsLocalExperiment,
    private val featureFlagValueManager: FeatureFlagValueManager,
) : ProfitLimitUseCase {

    init {
        // This runs for as long as the app scope lives, so every reset emission stores false as
        // the flag.
        AppScope.launch(Dispatchers.Default) {
            appData.resetFlow.collect {
                writeIsChecked { false }
            }
        }
    }

    private val isEnabledFlow: Flow<Boolean> =
        preferencesRepository.observe(isEnabledKeyApi, ::profitLimitCheckedDefaultValue)

    override val isChecked: IsCheckedFlow =
        IsCheckedFlow(isEnabledFlow, appData.isUserEnabled) { hasLimit, isUserEnabled ->
            if (isUserEnabled || !ffLocalExperiment.isActive()) hasLimit else true
        }

    /**
     * The experiment state is read only once, here, so the choice between the bare stored value
     * and a feature-flag default stays fixed for this instance's lifetime.
     */
    override val realValue: Flow<Long?> = if (ffLocalExperiment.isActive()) {
        preferencesRepository.observeValue(realValueKeyApi)
    } else {
        preferencesRepository.observeWithDefault(realValueKeyApi) {
            featureFlagValueManager.getProfitLimitAmount(forceDemo = false)
        }
    }
    override val demoValue: Flow<Long?> = if (ffLocalExperiment.isActive()) {
        preferencesRepository.observeValue(demoValueKeyApi)
    } else {
        preferencesRepository.observeWithDefault(demoValueKeyApi) {
            featureFlagValueManager.getProfitLimitAmount(forceDemo = true)
        }
    }

    override suspend fun writeIsChecked(isEnabledProvider: () -> Boolean): OperationResult {
        return preferencesRepository.write(isEnabledKeyApi, isEnabledProvider)
    }

    override suspend fun writeDemoValue(value: ProfitLimitValue.Demo): OperationResult {
        return preferencesRepository.write(demoValueKeyApi) { value.value }
    }

    override suspend fun writeRealValue(value: ProfitLimitValue.Real): OperationResult {
        return preferencesRepository.write(realValueKeyApi) { value.value }
    }

    /**
     * Supplies the flag's default. It asks the feature-flag manager only when the user is not
     * enabled and the experiment is off, and returns false otherwise.
     */
    private suspend fun profitLimitCheckedDefaultValue(): Boolean {
        return if (
            !appData.isUserEnabled.value
            && !ffLocalExperiment.isActive()
        ) {
            featureFlagValueManager.getInitialProfitLimitChecked()
        } else {
            false
        }
    }
}
