/*
 * Base for keyed preference use cases: delete removes the entry stored under this use case's key,
 * and insert runs a block through the repository it is given.
 */
package unnamed

abstract class PreferenceCustomUseCaseApi<InOutEntity, KeyEntity>(
    private val preferencesRepositoryApi: PreferencesRepository,
) : KeyedUseCase<KeyEntity> {

    suspend fun delete() {
        preferencesRepositoryApi.remove(key = PreferenceKeys.keyOf(useCase = this))
    }

    suspend fun insert(
        repository: PreferencesRepository,
        block: suspend () -> KeyEntity,
    ): OperationResult = repository.execute(useCase = this) { block() }

}
