/*
 * Stores the loss limit settings in a preferences repository: an enabled flag plus separate real
 * and demo values, each under its own key. Each write returns the repository's result, and each
 * value is read back as a flow from observe.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class PreferencesDataSource(
    @JvmField val preferencesRepository: PreferencesRepository,
    @JvmField val isEnabledKeyApi: LossLimitUseCase.IsEnabledKey,
    @JvmField val realValueKey: LossLimitUseCase.RealValueKey,
    @JvmField val demoValueKey: LossLimitUseCase.DemoValueKey
) : LossLimitUseCase {

    override suspend fun writeIsEnabled(value: () -> Boolean): OperationResult {
        // The lambda is called inside the write block, not before the write.
        return preferencesRepository.write(isEnabledKeyApi) { value() }
    }

    override suspend fun writeRealValue(value: RealValueUpdate): OperationResult {
        return preferencesRepository.write(realValueKey) { value.value }
    }

    override suspend fun writeDemoValue(value: DemoValueUpdate): OperationResult {
        return preferencesRepository.write(demoValueKey) { value.value }
    }

    /**
     * Only this observe call passes a block, and that block yields true.
     */
    override val isEnabled: Flow<Boolean> = preferencesRepository.observe(isEnabledKeyApi) { true }
    override val realValue: Flow<Long?> = preferencesRepository.observe(realValueKey)
    override val demoValue: Flow<Long?> = preferencesRepository.observe(demoValueKey)
}
