package unnamed

/**
 * Loads the min and max bet per currency into the app data; true when the backend answered with
 * amounts.
 */
interface GetBetMinMaxValuesUseCase {
    suspend fun execute(): Boolean
}
