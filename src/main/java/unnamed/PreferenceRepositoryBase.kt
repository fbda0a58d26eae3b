package unnamed

abstract class PreferenceRepositoryBase<T>(private val preferencesRepository: PreferencesRepository) :
    PreferenceCustomUseCaseBase<T, T>(preferencesRepository) {

  private val lazyFlow = LazyFactory.lazy { preferencesRepository.observe(this) }

  val flow: Flow<T>
    get() = lazyFlow.value

  /**
   * Runs block and stores its result through insert, returning the write outcome.
   */
  suspend fun fetchFresh(block: suspend () -> T): OperationResult {
    return insert(preferencesRepository, WriteValueSuspendLambda(block))
  }
}
